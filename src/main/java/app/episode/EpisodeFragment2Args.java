/*
 * Holds the episode screen's "guid" navigation argument in a map built from a Bundle. fromBundle
 * requires the key to be present with a non-null value and throws IllegalArgumentException
 * otherwise, so an instance made that way always carries a guid. equals, hashCode and toString all
 * read the value through getGuid.
 */
package app.episode;

import android.os.Bundle;

import java.util.HashMap;

public class EpisodeFragment2Args {

    public final HashMap arguments = new HashMap();

    public static EpisodeFragment2Args fromBundle(Bundle bundle) {
        EpisodeFragment2Args episodeFragment2Args = new EpisodeFragment2Args();
        // The class loader is set before reading so that values in the bundle can be unparcelled
        // with this class's loader.
        bundle.setClassLoader(EpisodeFragment2Args.class.getClassLoader());
        if (bundle.containsKey("guid")) {
            String str = bundle.getString("guid");
            if (str == null) {
                throw new IllegalArgumentException("Argument \"guid\" is marked as non-null but was passed a null value.");
            }
            episodeFragment2Args.arguments.put("guid", str);
            return episodeFragment2Args;
        }
        throw new IllegalArgumentException("Required argument \"guid\" is missing and does not have an android:defaultValue");
    }

    public String getGuid() {
        return (String) this.arguments.get("guid");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || EpisodeFragment2Args.class != object.getClass()) {
            return false;
        }
        EpisodeFragment2Args episodeFragment2Args = (EpisodeFragment2Args) object;
        // Key presence is compared first, so an instance with no "guid" entry differs from one
        // whose guid maps to null.
        if (this.arguments.containsKey("guid") != episodeFragment2Args.arguments.containsKey("guid")) {
            return false;
        }
        if (getGuid() != null) {
            if (!getGuid().equals(episodeFragment2Args.getGuid())) {
                return false;
            }
        } else if (episodeFragment2Args.getGuid() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With a null guid the hash is 31; otherwise it is 31 plus the string's own hash.
        return 31 + (getGuid() != null ? getGuid().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "EpisodeFragment2Args{guid=" + getGuid() + "}";
    }
}
