package app.handler

import android.os.Handler

/**
 * A coroutine context on [handler]; kotlinx-coroutines-android's own HandlerContext is internal to
 * that library and has no public 3-argument constructor.
 */
internal class HandlerContext(
    val handler: Handler,
    val name: String?,
    val invokeImmediately: Boolean
)
