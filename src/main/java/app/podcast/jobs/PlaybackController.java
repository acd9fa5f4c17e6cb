package app.podcast.jobs;

/**
 * Callbacks of the podcast header (QueueAdapter): the subscribe toggle, the order button and the
 * last-played button.
 */
public interface PlaybackController {
    void subscribe();

    void unsubscribe();

    /**
     * Reverses the episode order.
     */
    void reset();

    void goToLastPlayed();
}
