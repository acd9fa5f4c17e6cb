package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.ThreadContextElement

/**
 * Marks a coroutine context that doesn't hold any thread elements.
 */
internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

/**
 * A [Function2] lambda implementation that will be used by [countThreadElements].
 * */
internal val countAll = CountThreadElements

/**
 * All known thread elements are restored; [NO_THREAD_ELEMENTS] case
 * is used as the first optimization of the most common case when there are no thread elements.
 * */
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any) {
    // oldState must be the value that updateThreadContext returned for this same context.
    if (oldState === NO_THREAD_ELEMENTS) return // very fast path

    // slow path -- restore thread context
    if (oldState is ThreadState) {
        // Restore runs in reverse update order, so the element updated last is restored first.
        for (i in oldState.elements.size - 1 downTo 0) {
            oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
    } else {
        // With a single element, oldState is that element's own saved value, so the element is
        // found again in the context.
        val element = context.fold(null, findElement) as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}

/**
 * A [Function2] lambda implementation that will be used by [restoreThreadContext].
 * */
internal val findElement = FindThreadElement

/**
 * @param context a coroutine context.
 * @return 0 if there are no thread elements, the only thread element, or a count of them.
 * */
internal fun countThreadElements(context: CoroutineContext) =
    context.fold(0, countAll)!!

/**
 * Updates the thread context from the [ThreadContextElement]s of [context].
 * @param oldState a result of [countThreadElements], or null to compute it here.
 * @return the state to be passed to [restoreThreadContext].
 * */
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    val state = oldState ?: countThreadElements(context)
    // Count 0 gives NO_THREAD_ELEMENTS, a count of 2 or more builds a ThreadState with that many
    // slots, and a single element is used directly.
    return when {
        state == 0 -> NO_THREAD_ELEMENTS // fast path -- don't do anything
        state is Int -> context.fold(ThreadState(context, state), updateState)
        else -> (state as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

/**
 * A [Function2] lambda implementation that will be used by [updateThreadContext].
 * */
internal val updateState = UpdateThreadState
