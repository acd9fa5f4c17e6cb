/*
 * A click handler for one podcast search result that opens the podcast screen for the item's feed
 * URL, or shows a short error toast when the item has no feed URL. On the success path it hides
 * the keyboard first and then navigates, but only while the navigation controller still reports
 * the search screen as its current destination. The feed URL travels to the next screen as the
 * "feedUrl" string in a Bundle, and every call returns Unit.
 */
package app.search;

import android.os.Bundle;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.syrotix.minipod.R;
import com.syrotix.minipod.data.network.PodcastResponse;
import com.syrotix.minipod.ui.search.SearchFragment;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenPodcastAction extends Lambda implements Function1 {

    public final SearchFragment fragment;

    public OpenPodcastAction(SearchFragment fragment) {
        // Arity 1 matches the single-argument Function1 contract.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object item) {
        // Items are expected to be ItunesPodcast; any other type throws ClassCastException here.
        PodcastResponse.ItunesPodcast podcast = (PodcastResponse.ItunesPodcast) item;
        String feedUrl = podcast.getFeedUrl();
        SearchFragment fragment = this.fragment;
        if (feedUrl == null) {
            String msg = fragment.getResources().getString(R.string.went_wrong_msg);
            // There is no navigation without a feed URL.
            Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show();

        } else {
            fragment.hideKeyboard();

            NavController navController = NavHostFragment.findNavController(fragment);
            NavDestination navDestination = navController.getCurrentDestination();

            // Navigate only while the search screen is the current destination
            boolean onSearchScreen = false;
            // A second click after the first navigation has left the search screen would call
            // navigate from a destination where this action id is not defined; this check skips
            // that call.
            if (navDestination != null && navDestination.getId() == R.id.searchFragment) {
                onSearchScreen = true;
            }
            if (onSearchScreen) {
                Map arguments = new HashMap();
                arguments.put("feedUrl", feedUrl);
                Bundle bundle = new Bundle();
                // The key was just put, so this branch always runs and the bundle always carries
                // feedUrl.
                if (arguments.containsKey("feedUrl")) {
                    String value = (String) arguments.get("feedUrl");
                    bundle.putString("feedUrl", value);
                }
                navController.navigate(R.id.action_searchFragment_to_podcastFragment, bundle, null, null);
            }
        }
        return Unit.INSTANCE;
    }

}
