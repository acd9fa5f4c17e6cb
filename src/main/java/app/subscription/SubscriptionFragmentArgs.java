/*
 * Reads the required "topPodcast" argument of the subscription screen out of a Bundle and keeps it
 * in a map. Value equality, hashing and a readable string are all built over that one entry.
 * fromBundle either returns args holding a non-null value or throws, so getTopPodcast on an object
 * it just returned is non-null.
 */
package app.subscription;

import android.os.Bundle;
import android.os.Parcelable;

import com.syrotix.minipod.data.model.TopPodcastParcelized;

import java.io.Serializable;
import java.util.HashMap;

public class SubscriptionFragmentArgs {
    public final HashMap arguments = new HashMap();

    public static SubscriptionFragmentArgs fromBundle(Bundle bundle) {
        TopPodcastParcelized topPodcast;
        SubscriptionFragmentArgs args = new SubscriptionFragmentArgs();
        // The class loader is set before reading so the parcelled value can be unmarshalled into
        // this app's class.
        bundle.setClassLoader(SubscriptionFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("topPodcast")) {
            // This check depends only on the type, so for a given build it either always passes or
            // always throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(TopPodcastParcelized.class) || Serializable.class.isAssignableFrom(TopPodcastParcelized.class)) {
                topPodcast = (TopPodcastParcelized) bundle.get("topPodcast");
                if (topPodcast != null) {
                    args.arguments.put("topPodcast", topPodcast);
                    return args;
                }
                // A key that is present but holds null throws here, and a missing key throws just
                // below.
                throw new IllegalArgumentException("Argument \"topPodcast\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(TopPodcastParcelized.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        throw new IllegalArgumentException("Required argument \"topPodcast\" is missing and does not have an android:defaultValue");
    }

    public TopPodcastParcelized getTopPodcast() {
        return (TopPodcastParcelized) this.arguments.get("topPodcast");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SubscriptionFragmentArgs.class != obj.getClass()) {
            return false;
        }
        SubscriptionFragmentArgs that = (SubscriptionFragmentArgs) obj;
        // Key presence is compared first, so args with no entry and args whose entry is null are
        // unequal even though both getters return null.
        if (this.arguments.containsKey("topPodcast") != that.arguments.containsKey("topPodcast")) {
            return false;
        }
        return getTopPodcast() != null ? getTopPodcast().equals(that.getTopPodcast()) : that.getTopPodcast() == null;
    }

    public int hashCode() {
        // With no value the hash is 31; otherwise it is 31 plus the value's hash.
        return 31 + (getTopPodcast() != null ? getTopPodcast().hashCode() : 0);
    }

    public String toString() {
        return "SubscriptionFragmentArgs{topPodcast=" + getTopPodcast() + "}";
    }
}
