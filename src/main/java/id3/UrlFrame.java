/*
 * Stores a link frame whose id is chosen by the caller, together with a description and a URL,
 * each of which may be null. Unlike the fixed-id frames, the id travels in the parceled data:
 * writeToParcel writes id, description and url. The Parcel constructor reads the id first and
 * passes it to the superclass, then reads the other two fields. equals and hashCode cover all
 * three strings.
 */
package id3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;

import com.google.android.exoplayer2.util.Util;

/** URL link frame. May contain a description and a URL. */
public final class UrlFrame extends Id3Frame {

    public final String description;
    public final String url;

    public UrlFrame(String id, String description, String url) {
        super(id);
        this.description = description;
        this.url = url;
    }

    /**
     * The id has to be read first because the superclass constructor must run before any other
     * statement and needs it.
     */
    public UrlFrame(Parcel in) {
        super(in.readString());
        description = in.readString();
        url = in.readString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UrlFrame other = (UrlFrame) obj;
        // id is dereferenced directly, so it must be non-null or equals throws
        // NullPointerException; description and url may be null on either side.
        return id.equals(other.id)
                && Util.areEqual(description, other.description)
                && Util.areEqual(url, other.url);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // With a null description and a null url, the result is (17 * 31 + id hash) * 31 * 31.
        result = 31 * result + id.hashCode();
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The description is omitted from this text.
        return id + ": url=" + url;
    }

    // Parcelable implementation.

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(description);
        dest.writeString(url);
    }

    public static final Parcelable.Creator<UrlFrame> CREATOR =
            new Parcelable.Creator<UrlFrame>() {

                @Override
                public UrlFrame createFromParcel(Parcel in) {
                    return new UrlFrame(in);
                }

                @Override
                public UrlFrame[] newArray(int size) {
                    return new UrlFrame[size];
                }
            };
}
