/*
 * Folding step for countThreadElements: yields 0 when the context has no ThreadContextElement, the
 * element itself when there is exactly one, or their count when there are two or more.
 */
package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlin.Function2
import kotlinx.coroutines.ThreadContextElement

internal object CountThreadElements : Function2<Any?, CoroutineContext.Element, Any?> {

    override fun invoke(
        countOfNonScopedThreadElements: Any?,
        element: CoroutineContext.Element
    ) = when {
        element !is ThreadContextElement<*> -> countOfNonScopedThreadElements
        else -> when (val countAndElements = countOfNonScopedThreadElements as? Int) {
            // The accumulator is the single element found earlier, so this second element makes
            // the count 2.
            null -> 2
            0 -> element
            else -> countAndElements + 1
        }
    }
}
