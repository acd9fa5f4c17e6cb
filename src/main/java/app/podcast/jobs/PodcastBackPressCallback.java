package app.podcast.jobs;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.syrotix.minipod.ui.podcast.PodcastFragment;

import d4.Intrinsics;

public final class PodcastBackPressCallback extends OnBackPressedCallback {
    public final PodcastFragment fragment;

    /**
     * Back first leaves selection mode; only when not selecting does it go through the nav
     * controller.
     */
    public void a() {
        PodcastFragment fragment = this.fragment;
        PodcastAdapter adapter = fragment.adapter;
        if (adapter == null) {
            Intrinsics.q("adapter");
        }

        boolean selectionMode = adapter.selectionMode;
        if (selectionMode) {
            adapter.setSelectionMode(false);
        } else {
            Intrinsics.j(fragment, "$this$findNavController");
            NavController navController = NavHostFragment.findNavController(fragment);
            navController.h();
        }

    }


    public PodcastBackPressCallback(PodcastFragment fragment) {
        // Enabled from creation, so it receives every back press while registered.
        super(true);
       this.fragment=fragment;
    }
}
