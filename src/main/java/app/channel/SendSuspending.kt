/*
 * Adds a suspending send helper that forwards to the channel's send.
 */
package app.channel

import kotlinx.coroutines.channels.SendChannel

suspend fun <T> SendChannel<T>.sendSuspending(elem: T) {
    send(elem)
}
