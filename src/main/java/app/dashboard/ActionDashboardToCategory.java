/*
 * Describes the navigation action from the dashboard to the category screen, which carries an
 * optional genre. The genre lives in the public arguments map under the key "genre". getArguments
 * copies it into a Bundle for the navigation library, and equals, hashCode and toString read it
 * through getGenre.
 */
package app.dashboard;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.syrotix.minipod.R;
import com.syrotix.minipod.data.ITunesGenre;

import java.io.Serializable;
import java.util.HashMap;

public class ActionDashboardToCategory implements NavDirections {
    /**
     * Only the "genre" key is read here, and equals treats a key mapped to null differently from
     * an absent key.
     */
    public final HashMap arguments;

    public ActionDashboardToCategory() {
        arguments = new HashMap();
    }

    public ActionDashboardToCategory(DirectionsAccessMarker x0) {
        this();
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_dashboard_to_categoryFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle arguments;

        arguments = new Bundle();
        if (this.arguments.containsKey("genre")) {
            ITunesGenre genre = (ITunesGenre) this.arguments.get("genre");
            // Parcelable is preferred over Serializable. A null genre also takes the Parcelable
            // branch and is stored as null.
            if (!Parcelable.class.isAssignableFrom(ITunesGenre.class) && genre != null) {
                if (Serializable.class.isAssignableFrom(ITunesGenre.class)) {
                    arguments.putSerializable("genre", (Serializable) Serializable.class.cast(genre));
                } else {
                    throw new UnsupportedOperationException(ITunesGenre.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                arguments.putParcelable("genre", (Parcelable) Parcelable.class.cast(genre));
            }

        } else {
            // A missing genre falls back to Art, so every bundle built here has a "genre" entry.
            arguments.putSerializable("genre", ITunesGenre.Art);
        }
        return arguments;
    }

    public ITunesGenre getGenre() {
        return (ITunesGenre) this.arguments.get("genre");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ActionDashboardToCategory.class == object.getClass()) {
            ActionDashboardToCategory that = (ActionDashboardToCategory) object;
            // An action holding "genre" mapped to null differs from one with no "genre" key, even
            // though getGenre gives null for both.
            if (this.arguments.containsKey("genre") != that.arguments.containsKey("genre")) {
                return false;
            }
            if (getGenre() != null) {
                if (!this.getGenre().equals(that.getGenre())) {
                    return false;
                }
            } else if (that.getGenre() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With no genre this step gives 31 * 1 + 0 = 31. The next step then gives 31 * 31 +
        // actionId, which is 961 plus the action id.
        result = 31 * result + (getGenre() != null ? getGenre().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionNavigationDashboardToCategoryFragment(actionId=" + getActionId() + "){" + "genre=" + getGenre() + "}";
    }
}
