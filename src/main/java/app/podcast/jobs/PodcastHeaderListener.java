package app.podcast.jobs;

/**
 * Callbacks of the podcast header (PodcastHeaderAdapter): the subscribe toggle, the order button
 * and the last-played button.
 */
public interface PodcastHeaderListener {
    void subscribe();

    void unsubscribe();

    /**
     * Reverses the episode order.
     */
    void reverseOrder();

    void goToLastPlayed();
}
