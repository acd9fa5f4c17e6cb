/*
 * Stores an ID3 "PRIV" frame as an owner string and a raw byte payload on top of ExoPlayer's
 * Id3Frame. equals and hashCode cover the owner and the payload's contents, while toString shows
 * only the owner. Parceling writes the owner and then the data, and the Parcel constructor that
 * CREATOR calls reads them back in that order.
 */
package id3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;

import java.util.Arrays;

import com.google.android.exoplayer2.util.Util;

/**
 * Private ID3 frame (PRIV)
 */
public final class PrivFrame extends Id3Frame {

    public static final String ID = "PRIV";

    public final String owner;
    /**
     * The payload array is kept by reference, not copied.
     */
    public final byte[] data;

    public PrivFrame(String owner, byte[] data) {
        super(ID);
        this.owner = owner;
        this.data = data;
    }

    /**
     * Reads the owner before the data, the same order that writeToParcel uses.
     */
    public PrivFrame(Parcel in) {
        super(ID);
        owner = in.readString();
        data = in.createByteArray();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PrivFrame other = (PrivFrame) obj;
        // Util.areEqual lets a null owner equal another null owner; Arrays.equals compares payload
        // bytes, not array identity.
        return Util.areEqual(owner, other.owner) && Arrays.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }

    @Override
    public String toString() {
        // The payload is left out, so two frames that differ only in data print alike, for example
        // "PRIV: owner=x".
        return id + ": owner=" + owner;
    }

    // Parcelable implementation.

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(owner);
        dest.writeByteArray(data);
    }

    public static final Parcelable.Creator<PrivFrame> CREATOR =
            new Parcelable.Creator<PrivFrame>() {

                @Override
                public PrivFrame createFromParcel(Parcel in) {
                    return new PrivFrame(in);
                }

                @Override
                public PrivFrame[] newArray(int size) {
                    return new PrivFrame[size];
                }
            };
}
