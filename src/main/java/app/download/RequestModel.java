/*
 * Marker type for request models that can be both parcelled and serialized.
 */
package app.download;

import android.os.Parcelable;

import java.io.Serializable;

public interface RequestModel extends Parcelable, Serializable {
}
