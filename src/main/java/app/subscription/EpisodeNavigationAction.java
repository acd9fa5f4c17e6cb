package app.subscription;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.j_2;

import b9.l_2;

import reflect.k_2;

import com.syrotix.minipod.data.model.Episode;
import com.syrotix.minipod.ui.subscription.SubscriptionFragment;

import d4.y_2;

import java.util.HashMap;

/**
 * Click handler that opens the episode screen, passing the episode's guid.
 */
public final class EpisodeNavigationAction extends k_2 implements l_2 {
    public final SubscriptionFragment $this_episodeNavigationAction;

    @Override
    public Object invoke(Object o) {
        Episode episode = (Episode) o;
        y_2.i(episode, "it");
        SubscriptionFragment $this$findNavController$iv = this.$this_episodeNavigationAction;
        int defaultIndex = SubscriptionFragment.DEFAULT_INDEX;
        y_2.j($this$findNavController$iv, "$this$findNavController");
        NavController controller = NavHostFragment.y0($this$findNavController$iv);
        j_2 destination = controller.c();
        boolean atSubscription = false;
        // Navigates only when the current destination is the subscription screen. Otherwise,
        // including when no destination is set, it does nothing.
        if (destination != null && destination.i == com.syrotix.minipod.R.id.subscriptionFragment) {
            atSubscription = true;
        }
        if (atSubscription) {
            String guid = episode.getGuid();
            HashMap map = new HashMap<>();
            // A null guid fails here, before any navigation happens.
            if (guid == null) {
                throw new IllegalArgumentException("Argument \"guid\" is marked as non-null but was passed a null value.");
            }
            map.put("guid", guid);
            Bundle bundle = new Bundle();
            if (map.containsKey("guid")) {
                bundle.putString("guid", (String) map.get("guid"));
            }
            controller.e(com.syrotix.minipod.R.id.action_subscriptionFragment_to_episodeFragment2, bundle, null, null);
        }
        return q8.j_2.a;
    }

    public EpisodeNavigationAction(SubscriptionFragment subscriptionFragment) {
        this.$this_episodeNavigationAction = subscriptionFragment;
        super(1);
    }
}
