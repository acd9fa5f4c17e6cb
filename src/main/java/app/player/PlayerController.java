package app.player;

/**
 * The screen that hosts the player: it plays the episode with the given guid.
 */
public interface PlayerController {
    void onPodcastSelected(String guid);
}
