/*
 * Builds Handlers on a given Looper, optionally asynchronous, and keeps one ready for the main
 * looper. On API 28 and later the public createAsync factory is called by reflection. Older
 * versions use the three-argument constructor, also found by reflection, and fall back to a plain
 * synchronous Handler when that constructor is missing.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    // Built eagerly on the main looper; stays null if the handler cannot be created
    private val mainHandlerContext: HandlerContext? = runCatching {
        HandlerContext(createHandler(Looper.getMainLooper(), true), null, false)
    }.getOrNull()

    @JvmStatic
    fun createHandler(
        looper: Looper,
        isAsync: Boolean
    ): Handler {
        // A false isAsync skips reflection entirely and yields a normal Handler.
        if (isAsync) {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                    return Handler::class.java
                        .getDeclaredMethod("createAsync", Looper::class.java)
                        .invoke(null, looper) as Handler
                }

                else -> {
                    val constructor = try {
                        Handler::class.java
                            .getDeclaredConstructor(
                                Looper::class.java,
                                Handler.Callback::class.java,
                                Boolean::class.javaPrimitiveType
                            )
                    } catch (
                        ignored: NoSuchMethodException
                    ) {
                        return Handler(looper)
                    }
                    // The arguments map to the looper, no callback and async set to true.
                    return constructor.newInstance(looper, null, true)
                }
            }
        }

        return Handler(looper)
    }
}
