/*
 * Carries one TopPodcastParcelized to the navigation action that leads from the category screen to
 * the subscription screen. The constructor stores it under the key topPodcast in values.
 * getTopPodcast, getArguments, equals, hashCode and toString all read it back from there.
 * getArguments packs it into a Bundle for the navigation component, and getActionId names the
 * action to run.
 */
package app.observers;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.TopPodcastParcelized;

import java.io.Serializable;
import java.util.HashMap;

public class ActionCategoryToSubscription implements NavDirections {
    /**
     * Keyed by argument name. The constructor always puts topPodcast, so the Bundle carries it
     * unless this public map is changed afterwards.
     */
    public final HashMap values;

    public ActionCategoryToSubscription(TopPodcastParcelized topPodcastParcelized, DirectionsMarker marker) {
        this.values = new HashMap<>();
        // A null podcast is refused before it can reach the Bundle, so getTopPodcast returns
        // non-null for objects built here while the map is left as is.
        if (topPodcastParcelized == null) {
            throw new IllegalArgumentException("Argument \"topPodcast\" is marked as non-null but was passed a null value.");
        }
        this.values.put("topPodcast", topPodcastParcelized);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("topPodcast")) {
            TopPodcastParcelized topPodcastParcelized = (TopPodcastParcelized) this.values.get("topPodcast");
            // Which branch runs depends only on what TopPodcastParcelized implements, so every
            // call takes the same one. A null value still goes through putParcelable.
            if (Parcelable.class.isAssignableFrom(TopPodcastParcelized.class) || topPodcastParcelized == null) {
                bundle.putParcelable("topPodcast", (Parcelable) Parcelable.class.cast(topPodcastParcelized));
            } else if (Serializable.class.isAssignableFrom(TopPodcastParcelized.class)) {
                bundle.putSerializable("topPodcast", (Serializable) Serializable.class.cast(topPodcastParcelized));
            } else {
                throw new UnsupportedOperationException(TopPodcastParcelized.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_categoryFragment_to_subscriptionFragment;
    }

    public TopPodcastParcelized getTopPodcast() {
        return (TopPodcastParcelized) this.values.get("topPodcast");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionCategoryToSubscription.class != obj.getClass()) {
            return false;
        }
        ActionCategoryToSubscription actionCategoryToSubscription = (ActionCategoryToSubscription) obj;
        if (this.values.containsKey("topPodcast") != actionCategoryToSubscription.values.containsKey("topPodcast")) {
            return false;
        }
        return getTopPodcast() != null ? getTopPodcast().equals(actionCategoryToSubscription.getTopPodcast()) : actionCategoryToSubscription.getTopPodcast() == null;
    }

    public int hashCode() {
        // Agrees with equals, since equal podcasts give equal hashes. With a null podcast the
        // result is (0 + 31) * 31 = 961 plus the constant, and int overflow just wraps.
        return ((getTopPodcast() != null ? getTopPodcast().hashCode() : 0) + 31) * 31 + 2131361848;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ActionCategoryFragmentToSubscriptionFragment(actionId=");
        builder.append(R.id.action_categoryFragment_to_subscriptionFragment);
        builder.append("){topPodcast=");
        builder.append(getTopPodcast());
        builder.append("}");
        return builder.toString();
    }
}
