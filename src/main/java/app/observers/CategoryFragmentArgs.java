/*
 * Reads the category screen's argument out of a navigation Bundle. fromBundle fills a fresh
 * object's values map under the key genre, and getGenre, equals, hashCode and toString read it
 * from there.
 */
package app.observers;

import android.os.Bundle;
import android.os.Parcelable;

import com.syrotix.minipod.data.ITunesGenre;

import java.io.Serializable;
import java.util.HashMap;

public class CategoryFragmentArgs {
    public final HashMap values = new HashMap<>();

    public static CategoryFragmentArgs fromBundle(Bundle bundle) {
        ITunesGenre iTunesGenre;
        CategoryFragmentArgs categoryFragmentArgs = new CategoryFragmentArgs();
        // Set before reading so the genre object can be restored with the app's classes. A null
        // bundle fails here with a NullPointerException.
        bundle.setClassLoader(CategoryFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("genre")) {
            if (Parcelable.class.isAssignableFrom(ITunesGenre.class) || Serializable.class.isAssignableFrom(ITunesGenre.class)) {
                iTunesGenre = (ITunesGenre) bundle.get("genre");
                if (iTunesGenre == null) {
                    throw new IllegalArgumentException("Argument \"genre\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(ITunesGenre.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing key falls back to Art, while a key that is present but holds null is
            // rejected above.
            iTunesGenre = ITunesGenre.Art;
        }
        categoryFragmentArgs.values.put("genre", iTunesGenre);
        return categoryFragmentArgs;
    }

    public ITunesGenre getGenre() {
        return (ITunesGenre) this.values.get("genre");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CategoryFragmentArgs.class != obj.getClass()) {
            return false;
        }
        CategoryFragmentArgs categoryFragmentArgs = (CategoryFragmentArgs) obj;
        if (this.values.containsKey("genre") != categoryFragmentArgs.values.containsKey("genre")) {
            return false;
        }
        return getGenre() != null ? getGenre().equals(categoryFragmentArgs.getGenre()) : categoryFragmentArgs.getGenre() == null;
    }

    public int hashCode() {
        // Example: a null genre gives 31 + 0 = 31, and any other genre gives 31 plus its own hash,
        // which keeps this in line with equals.
        return 31 + (getGenre() != null ? getGenre().hashCode() : 0);
    }

    public String toString() {
        return "CategoryFragmentArgs{genre=" + getGenre() + "}";
    }
}
