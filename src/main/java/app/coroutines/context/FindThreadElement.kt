/*
 * Folding step used by restoreThreadContext to find the first ThreadContextElement in a context;
 * once found, that element is returned unchanged for every later element.
 */
package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlin.Function2
import kotlinx.coroutines.ThreadContextElement

internal object FindThreadElement : Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> {

    override fun invoke(firstThreadElement: ThreadContextElement<*>?, element: CoroutineContext.Element) =
        firstThreadElement ?: element as? ThreadContextElement<*> // keeps the first thread element found
}
