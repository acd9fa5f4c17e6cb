/*
 * Opens the episode screen for an episode picked on the subscription screen. Each call looks up
 * the fragment's NavController and navigates only when the current destination is the subscription
 * screen, passing the episode's guid in a Bundle under the key "guid". In every other case it does
 * nothing, and it always returns Unit.
 */
package app.subscription;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.syrotix.minipod.data.model.Episode;
import com.syrotix.minipod.ui.subscription.SubscriptionFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class EpisodeNavigationAction extends Lambda implements Function1 {
    /**
     * The fragment whose navigation host is queried on every call; it is set once in the
     * constructor.
     */
    public final SubscriptionFragment fragment;

    @Override
    public Object invoke(Object o) {
        Episode episode = (Episode) o;
        Intrinsics.checkNotNullParameter(episode, "it");
        SubscriptionFragment fragment = this.fragment;
        Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
        NavController controller = NavHostFragment.findNavController(fragment);
        NavDestination destination = controller.getCurrentDestination();
        boolean atSubscription = false;
        // The Navigation library rejects an action id that is not defined from the current
        // destination. A second tap that arrives after the screen has already moved on is
        // therefore dropped here instead of throwing.
        if (destination != null && destination.getId() == com.syrotix.minipod.R.id.subscriptionFragment) {
            atSubscription = true;
        }
        if (atSubscription) {
            String guid = episode.getGuid();
            HashMap map = new HashMap<>();
            // A null guid throws IllegalArgumentException before any navigation happens.
            if (guid == null) {
                throw new IllegalArgumentException("Argument \"guid\" is marked as non-null but was passed a null value.");
            }
            map.put("guid", guid);
            Bundle bundle = new Bundle();
            // This is always true because guid was just put, so the guid is always copied into the
            // Bundle.
            if (map.containsKey("guid")) {
                bundle.putString("guid", (String) map.get("guid"));
            }
            controller.navigate(com.syrotix.minipod.R.id.action_subscriptionFragment_to_episodeFragment2, bundle, null, null);
        }
        return Unit.INSTANCE;
    }

    public EpisodeNavigationAction(SubscriptionFragment subscriptionFragment) {
        super(1);
        this.fragment = subscriptionFragment;
    }
}
