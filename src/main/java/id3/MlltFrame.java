/*
 * Carries the five fields of an ID3 "MLLT" frame as an ExoPlayer Id3Frame: three reference
 * spacings plus two deviation arrays. Frames behave as values, since equals and hashCode cover all
 * five fields and compare arrays by content. writeToParcel writes the fields in a fixed order. The
 * Parcel constructor, which CREATOR calls, reads them back in that same order.
 */
package id3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;

import java.util.Arrays;

/**
 * MPEG location lookup table frame.
 */
public final class MlltFrame extends Id3Frame {

    public static final String ID = "MLLT";

    /**
     * Spacing between reference points, given in MPEG frames, in bytes and in milliseconds.
     */
    public final int mpegFramesBetweenReference;
    public final int bytesBetweenReference;
    public final int millisecondsBetweenReference;
    /**
     * Deviation arrays are kept as passed, without copying, so later changes to the caller's
     * arrays show through this frame.
     */
    public final int[] bytesDeviations;
    public final int[] millisecondsDeviations;

    public MlltFrame(int mpegFramesBetweenReference, int bytesBetweenReference,
                     int millisecondsBetweenReference, int[] bytesDeviations,
                     int[] millisecondsDeviations) {
        super(ID);
        this.mpegFramesBetweenReference = mpegFramesBetweenReference;
        this.bytesBetweenReference = bytesBetweenReference;
        this.millisecondsBetweenReference = millisecondsBetweenReference;
        this.bytesDeviations = bytesDeviations;
        this.millisecondsDeviations = millisecondsDeviations;
    }

    /**
     * The read order must match writeToParcel exactly: three ints, then the byte deviations, then
     * the millisecond deviations. Moving any read shifts every field after it.
     */
    public MlltFrame(Parcel in) {
        super(ID);
        mpegFramesBetweenReference = in.readInt();
        bytesBetweenReference = in.readInt();
        millisecondsBetweenReference = in.readInt();
        bytesDeviations = in.createIntArray();
        millisecondsDeviations = in.createIntArray();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MlltFrame other = (MlltFrame) obj;
        // Arrays.equals compares contents, so frames built from distinct arrays holding the same
        // values are equal, and two null arrays also compare equal.
        return mpegFramesBetweenReference == other.mpegFramesBetweenReference
                && bytesBetweenReference == other.bytesBetweenReference
                && millisecondsBetweenReference == other.millisecondsBetweenReference
                && Arrays.equals(bytesDeviations, other.bytesDeviations)
                && Arrays.equals(millisecondsDeviations, other.millisecondsDeviations);
    }

    @Override
    public int hashCode() {
        // Folds the fields in order with 17 as seed and 31 as multiplier; Arrays.hashCode gives 0
        // for null, so all-zero ints with null arrays hash to 486695567.
        int result = 17;
        result = 31 * result + mpegFramesBetweenReference;
        result = 31 * result + bytesBetweenReference;
        result = 31 * result + millisecondsBetweenReference;
        result = 31 * result + Arrays.hashCode(bytesDeviations);
        result = 31 * result + Arrays.hashCode(millisecondsDeviations);
        return result;
    }

    // Parcelable implementation.

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mpegFramesBetweenReference);
        dest.writeInt(bytesBetweenReference);
        dest.writeInt(millisecondsBetweenReference);
        // writeIntArray also records each array's length, which lets createIntArray rebuild it,
        // and a null array comes back as null.
        dest.writeIntArray(bytesDeviations);
        dest.writeIntArray(millisecondsDeviations);
    }

    public static final Parcelable.Creator<MlltFrame> CREATOR =
            new Parcelable.Creator<MlltFrame>() {

                @Override
                public MlltFrame createFromParcel(Parcel in) {
                    return new MlltFrame(in);
                }

                @Override
                public MlltFrame[] newArray(int size) {
                    return new MlltFrame[size];
                }
            };
}
