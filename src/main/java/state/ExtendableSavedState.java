/*
 * Saves a view's state together with a map from string keys to Bundles, so several parts can each
 * store a Bundle under their own key. Writing puts the super state first, then the entry count,
 * then all keys, then all Bundles, both arrays in the map's index order. Reading follows the same
 * order and pairs keys with Bundles by array position. The CREATOR's call without a loader passes
 * a null class loader.
 */
package state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

/**
 * Extendable saved state class for adding string-bundle pairs to the saved state object.
 */
public class ExtendableSavedState extends AbsSavedState {
    public final SimpleArrayMap<String, Bundle> states;

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel in) {
                    return new ExtendableSavedState(in, null);
                }

                @Override
                public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }

                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };

    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // The count has to come first, because readStringArray and readTypedArray fill arrays that
        // already have the right length.
        int size = source.readInt();
        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        source.readTypedArray(states, Bundle.CREATOR);

        this.states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            // If a key appeared twice, put would keep only the later Bundle.
            this.states.put(keys[i], states[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The super state is written first, since the parcel constructor's super call reads it
        // before anything else.
        dest.writeParcelable(getSuperState(), flags);

        // With an empty map this writes a count of 0 and two empty arrays, which read back as an
        // empty map.
        int size = states.size();
        dest.writeInt(size);
        String[] keys = new String[size];
        Bundle[] states = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }
        dest.writeStringArray(keys);
        // Bundles are written with flags 0, whatever flags this call was given.
        dest.writeTypedArray(states, 0);
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("ExtendableSavedState{");
        // The identity hash tells instances apart in logs even when their maps are equal.
        b.append(Integer.toHexString(System.identityHashCode(this)))
                .append(" states=")
                .append(states)
                .append("}");
        return b.toString();
    }
}
