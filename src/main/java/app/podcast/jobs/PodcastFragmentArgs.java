/*
 * Holds the podcast screen's navigation arguments, of which feedUrl is the only one. fromBundle
 * copies a Bundle into the values map and rejects a missing or null feedUrl. getFeedUrl, equals,
 * hashCode and toString all read from that map.
 */
package app.podcast.jobs;

import android.os.Bundle;

import java.util.HashMap;

public class PodcastFragmentArgs {
    /**
     * Map keyed by argument name; within this class only fromBundle puts into it, and only the
     * "feedUrl" key.
     */
    public final HashMap values = new HashMap();

    public static PodcastFragmentArgs fromBundle(Bundle bundle) {
        PodcastFragmentArgs __result = new PodcastFragmentArgs();
        // Sets the class loader before any read so that the bundle unparcels its contents with
        // this app's classes.
        bundle.setClassLoader(PodcastFragmentArgs.class.getClassLoader());
        if(bundle.containsKey("feedUrl")) {
            String feedUrl;
            feedUrl = bundle.getString("feedUrl");
            // A key that is present but holds null is rejected just like an absent key.
            if(feedUrl == null) {
                throw new IllegalArgumentException("Argument \"feedUrl\" is marked as non-null but was passed a null value.");
            }
            __result.values.put("feedUrl", feedUrl);
        } else {
            throw new IllegalArgumentException("Required argument \"feedUrl\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public String getFeedUrl() {
        return (String) values.get("feedUrl");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PodcastFragmentArgs that = (PodcastFragmentArgs) object;
        // Key presence is compared first, so two instances both created with new, holding empty
        // maps, are equal, while an empty one never equals one from fromBundle.
        if (values.containsKey("feedUrl") != that.values.containsKey("feedUrl")) {
            return false;
        }
        if (getFeedUrl() != null ? !getFeedUrl().equals(that.getFeedUrl()) : that.getFeedUrl() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The hash depends only on feedUrl, so equal instances hash alike; with no feedUrl the
        // result is 31 * 1 + 0 = 31.
        result = 31 * result + (getFeedUrl() != null ? getFeedUrl().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PodcastFragmentArgs{"
                + "feedUrl=" + getFeedUrl()
                + "}";
    }
}
