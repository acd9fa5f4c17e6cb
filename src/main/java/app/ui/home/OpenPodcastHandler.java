/*
 * Handles a podcast click by navigating from the home destination to the podcast screen, passing
 * the podcast's feed URL as a string argument named feedUrl. Navigation happens only while the
 * controller's current destination is home; otherwise the click does nothing.
 */
package app.ui.home;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.syrotix.minipod.data.model.Podcast;
import com.syrotix.minipod.ui.home.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import java.util.HashMap;

public final class OpenPodcastHandler extends Lambda implements Function1 {
    public final HomeFragment fragment;

    @Override
    public Object invoke(Object item) {
        Podcast it = (Podcast) item;
        Intrinsics.checkNotNullParameter(it, "it");
        HomeFragment fragment = this.fragment;
        Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
        NavController controller = NavHostFragment.findNavController(fragment);
        NavDestination destination = controller.getCurrentDestination();
        // A null destination or any destination other than home skips navigation, and Unit is
        // still returned.
        if (destination != null
                && destination.getId() == com.syrotix.minipod.R.id.navigation_home) {

            String feedUrl = it.getFeedUrl();
            HashMap arguments = new HashMap();
            // A podcast without a feed URL stops here with IllegalArgumentException, before any
            // bundle is built or navigation starts.
            if (feedUrl == null) {
                throw new IllegalArgumentException("Argument \"feedUrl\" is marked as non-null but was passed a null value.");
            }

            arguments.put("feedUrl",
                    feedUrl);
            Bundle bundle = new Bundle();
            // The key was put just above, so this branch always runs and copies the URL into the
            // bundle.
            if (arguments.containsKey("feedUrl")) {
                String feedUrlValue = (String) arguments.get("feedUrl");
                bundle.putString("feedUrl", feedUrlValue);
            }
            // The two trailing nulls leave navigation options and navigator extras at their
            // defaults.
            controller.navigate(com.syrotix.minipod.R.id.action_navigation_home_to_podcastFragment, bundle, null,  null);
        }
        return Unit.INSTANCE;
    }

    public OpenPodcastHandler(HomeFragment fragment) {

        super(1);
        this.fragment = fragment;
    }
}
