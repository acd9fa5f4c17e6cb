/*
 * Handles the back button on the podcast screen. While the fragment's adapter is in selection
 * mode, back only leaves selection mode; otherwise it navigates up. The callback is created
 * enabled, so it takes every back press while registered.
 */
package app.podcast.jobs;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.syrotix.minipod.ui.podcast.PodcastFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PodcastBackPressCallback extends OnBackPressedCallback {
    public final PodcastFragment fragment;

    public void handleOnBackPressed() {
        PodcastFragment fragment = this.fragment;
        PodcastAdapter adapter = fragment.adapter;
        // An adapter that is not yet assigned throws UninitializedPropertyAccessException, so back
        // must not reach this callback before the fragment sets its adapter.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        boolean selectionMode = adapter.selectionMode;
        if (selectionMode) {
            adapter.setSelectionMode(false);
        } else {
            Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
            NavController navController = NavHostFragment.findNavController(fragment);
            navController.navigateUp();
        }

    }


    public PodcastBackPressCallback(PodcastFragment fragment) {
        super(true);
       this.fragment=fragment;
    }
}
