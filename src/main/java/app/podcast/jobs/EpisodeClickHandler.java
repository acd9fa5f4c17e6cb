/*
 * Moves from the podcast screen to the episode screen when an episode is picked. invoke(Object)
 * casts its argument to Episode and forwards to invoke(Episode). That method finds the fragment's
 * NavController and checks that the podcast screen is still the current destination. It then packs
 * the episode's guid into a Bundle and follows the action to the episode screen.
 */
package app.podcast.jobs;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.syrotix.minipod.data.model.Episode;
import com.syrotix.minipod.ui.podcast.PodcastFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import java.util.HashMap;

public final class EpisodeClickHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final PodcastFragment fragment;

    /**
     * Entry point when called as a Function1; an argument that is not an Episode fails with
     * ClassCastException.
     */
    public Unit invoke(Object arg) {
        this.invoke((Episode)arg);
        return Unit.INSTANCE;
    }


    public EpisodeClickHandler(PodcastFragment fragment) {
        // Arity 1 tells the Lambda base that this function takes exactly one argument.
        super(1);
       this.fragment=fragment;
    }

    public  void invoke(Episode episode) {
        Intrinsics.checkNotNullParameter(episode, "episode");
        PodcastFragment fragment = this.fragment;
        Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
        NavController controller = NavHostFragment.findNavController(fragment);
        NavDestination destination = controller.getCurrentDestination();
        // With no current destination, or any destination other than the podcast screen, the click
        // is ignored, so a second tap during a transition does not navigate twice.
        if (destination != null) {
            // only navigate while the podcast screen is still the current destination
            if (destination.getId() == com.syrotix.minipod.R.id.podcastFragment) {
                Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
                controller = NavHostFragment.findNavController(fragment);
                String episodeGuid = episode.getGuid();
                HashMap arguments = new HashMap();
                // A null guid is rejected with IllegalArgumentException before any navigation,
                // because the episode screen requires a guid.
                if (episodeGuid == null) {
                    throw new IllegalArgumentException("Argument \"guid\" is marked as non-null but was passed a null value.");
                }

                arguments.put("guid", episodeGuid);
                Bundle bundle = new Bundle();
                // The guid passes through the HashMap into the Bundle under the same "guid" key;
                // the key was put just above, so this branch is always taken.
                if (arguments.containsKey("guid")) {
                    episodeGuid = (String)arguments.get("guid");
                    bundle.putString("guid", episodeGuid);
                }

                controller.navigate(com.syrotix.minipod.R.id.action_podcastFragment_to_episodeFragment2, bundle, null, null);
            }
        }

    }
}
