package app.dashboard;

import com.syrotix.minipod.data.model.TopPodcast;
import com.syrotix.minipod.ui.dashboard.DashboardFragment;

import b9.l_2;

import d4.y_2;

import q8.j_2;

/**
 * The handler that is called when user selects podcast.
 */
public final class PodcastSelectHandler extends c9.k_2 implements l_2<TopPodcast, j_2> {
    public final DashboardFragment fragment;

    public PodcastSelectHandler(DashboardFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * Called when user selects podcast.
     *
     * @param topPodcast podcast the user wants to learn more about
     */
    @Override
    public j_2 invoke(
            TopPodcast topPodcast
    ) {
        y_2.i(topPodcast, "it");
        // Navigation goes through the fragment captured at construction. The handler keeps that
        // fragment referenced for as long as the handler lives.
        DashboardFragment.navigateToPodcast(fragment, topPodcast);
        return j_2.a;
    }
}
