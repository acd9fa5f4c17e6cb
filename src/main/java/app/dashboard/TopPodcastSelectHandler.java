package app.dashboard;

import com.syrotix.minipod.data.model.TopPodcast;
import com.syrotix.minipod.ui.dashboard.DashboardFragment;

import b9.l_2;

import d4.y_2;

import q8.j_2;

/**
 * Handler that is called when user selects podcast.
 */
public final class TopPodcastSelectHandler extends c9.k_2 implements l_2<TopPodcast, j_2> {
    public final DashboardFragment fragment;

    public TopPodcastSelectHandler(DashboardFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * Opens podcast selected by user.
     *
     * @param topPodcast podcast that was selected
     */
    @Override
    public j_2 invoke(
            TopPodcast topPodcast
    ) {
        y_2.i(topPodcast, "topPodcast");
        // The fragment captured at construction does the navigation, and this handler keeps it
        // referenced while the handler lives.
        DashboardFragment.navigateToPodcast(fragment, topPodcast);
        return j_2.a;
    }
}
