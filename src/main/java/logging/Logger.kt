package logging

import timber.log.Timber

/**
 * The app's log calls, handed to Timber (MyApp plants its DebugTree).
 */
object Logger {
    @JvmStatic
    fun log(message: String) = Timber.i(message)

    @JvmStatic
    fun debug(message: String) = Timber.d(message)

    @JvmStatic
    fun error(message: String) = Timber.e(message)
}
