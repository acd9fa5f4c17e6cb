package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * The values saved by updateThreadContext for each thread element of [context], in the order the
 * elements were updated; kotlinx.coroutines' own ThreadState is internal to that library.
 */
internal class ThreadState(val context: CoroutineContext, n: Int) {
    val values = arrayOfNulls<Any>(n)
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    var index = 0
}
