/*
 * Holds six shared sentinel objects, each a kotlinx Symbol named for a channel outcome; as
 * singletons they can be told apart by reference rather than by value.
 */
package app.channel;

import kotlinx.coroutines.internal.Symbol;

public final class ChannelState {
    public static final Symbol emptyState = new Symbol("EMPTY");
    public static final Symbol offerSucceeded = new Symbol("OFFER_SUCCESS");
    public static final Symbol offerFailed = new Symbol("OFFER_FAILED");
    public static final Symbol pollFailed = new Symbol("POLL_FAILED");
    public static final Symbol enqueueFailed = new Symbol("ENQUEUE_FAILED");
    public static final Symbol closeHandlerInvoked = new Symbol("ON_CLOSE_HANDLER_INVOKED");
}
