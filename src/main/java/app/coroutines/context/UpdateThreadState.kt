/*
 * Folding step for updateThreadContext: each ThreadContextElement updates the thread, and its
 * returned old value is stored beside it at the next ThreadState slot so restoreThreadContext can
 * undo them in reverse order.
 */
package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlin.Function2
import kotlinx.coroutines.ThreadContextElement

internal object UpdateThreadState : Function2<ThreadState, CoroutineContext.Element, ThreadState> {

    override fun invoke(threadState: ThreadState, element: CoroutineContext.Element) =
        threadState.apply { if (element is ThreadContextElement<*>) {
            val elementAsT = element as ThreadContextElement<Any?>
            val oldValue = elementAsT.updateThreadContext(context)
            values[index] = oldValue
            elements[index++] = elementAsT
        } }
}
