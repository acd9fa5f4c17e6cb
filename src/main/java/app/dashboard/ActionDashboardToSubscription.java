/*
 * Describes the navigation action from the dashboard to the subscription screen, which carries a
 * required podcast. The constructor stores the podcast in the public arguments map under
 * "topPodcast". getArguments copies it into a Bundle for the navigation library, and equals,
 * hashCode and toString read it back through getTopPodcast.
 */
package app.dashboard;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.TopPodcastParcelized;

import java.io.Serializable;
import java.util.HashMap;

public class ActionDashboardToSubscription implements NavDirections {
    public final HashMap arguments;

    /**
     * A null podcast is rejected with IllegalArgumentException before anything is stored, so a
     * newly built action always holds a non-null "topPodcast". The marker parameter is not read.
     */
    public ActionDashboardToSubscription(TopPodcastParcelized topPodcast, DirectionsAccessMarker x0) {
        this.arguments = new HashMap();
        if (topPodcast == null) {
            throw new IllegalArgumentException("Argument \"topPodcast\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("topPodcast", topPodcast);
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
        return R.id.action_navigation_dashboard_to_subscriptionFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle arguments;

        arguments = new Bundle();
        // There is no default here: if the key has been removed from the public map, the bundle is
        // returned empty.
        if (this.arguments.containsKey("topPodcast")) {
            TopPodcastParcelized topPodcast = (TopPodcastParcelized) this.arguments.get("topPodcast");
            // Parcelable is preferred over Serializable. A type that is neither makes this throw
            // UnsupportedOperationException instead of returning a bundle.
            if (!Parcelable.class.isAssignableFrom(TopPodcastParcelized.class) && topPodcast != null) {
                if (Serializable.class.isAssignableFrom(TopPodcastParcelized.class)) {
                    arguments.putSerializable("topPodcast", (Serializable) Serializable.class.cast(topPodcast));
                } else {
                    throw new UnsupportedOperationException(TopPodcastParcelized.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                arguments.putParcelable("topPodcast", (Parcelable) Parcelable.class.cast(topPodcast));
            }

        }
        return arguments;
    }

    @SuppressWarnings("unchecked")
    public TopPodcastParcelized getTopPodcast() {
        return (TopPodcastParcelized) this.arguments.get("topPodcast");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ActionDashboardToSubscription.class == object.getClass()) {
            ActionDashboardToSubscription that = (ActionDashboardToSubscription) object;
            // Both actions must agree on whether the key exists before their values are compared
            // with the podcast's own equals.
            if (this.arguments.containsKey("topPodcast") != that.arguments.containsKey("topPodcast")) {
                return false;
            }
            if (getTopPodcast() != null) {
                if (!this.getTopPodcast().equals(that.getTopPodcast())) {
                    return false;
                }
            } else if (that.getTopPodcast() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        int result = 1;
        // The podcast hash is folded in first and the action id second, giving 31 * (31 + h) +
        // actionId for a podcast hash h, so equal actions hash alike.
        result = 31 * result + (getTopPodcast() != null ? getTopPodcast().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }


    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
        return "ActionNavigationDashboardToSubscriptionFragment(actionId=" + getActionId() + "){" + "topPodcast=" + getTopPodcast() + "}";
    }
}
