/*
 * Immutable ID3 chapter frame that holds an element id, start and end times, start and end
 * offsets, and nested sub-frames. It crosses process boundaries as a Parcelable. writeToParcel and
 * the Parcel constructor must keep the same field order, with the sub-frame count written just
 * before the sub-frames. equals compares every field, including each sub-frame, while hashCode
 * uses only the scalar fields and the id.
 */
package app.id3;

import android.os.Parcel;

import java.util.Arrays;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.util.Util;

public final class ChapterFrame extends Id3Frame {

    /**
     * Rebuilds frames by delegating to the Parcel constructor, so any change to the parcel layout
     * only has to be matched there and in writeToParcel.
     */
    public static final Creator<ChapterFrame> CREATOR = new Creator<ChapterFrame>() {

        @Override
        public ChapterFrame createFromParcel(Parcel in) {
            return new ChapterFrame(in);
        }

        @Override
        public ChapterFrame[] newArray(int size) {
            return new ChapterFrame[size];
        }

    };
    public final String elementId;
    public final int startTime;
    public final int endTime;
    public final Id3Frame[] subFrames;
    public final long startOffset;
    public final long endOffset;

    public ChapterFrame(String elementId, int startTimeMs, int endTimeMs, long startOffset, long endOffset, Id3Frame[] subFrames) {
        super("CHAP");
        this.elementId = elementId;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.startTime = startTimeMs;
        this.endTime = endTimeMs;
        this.subFrames = subFrames;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Swapping any two reads would
     * silently put, for example, endTime into startTime, because both are plain ints.
     */
    public ChapterFrame(Parcel in) {
        super("CHAP");
        elementId = in.readString();
        startTime = in.readInt();
        endTime = in.readInt();
        startOffset = in.readLong();
        endOffset = in.readLong();
        int subFrameCount = in.readInt();
        // The count read just before sizes the array, so a frame written with no sub-frames comes
        // back with an empty array rather than null.
        subFrames = new Id3Frame[subFrameCount];
        for (int i = 0; i < subFrameCount; i++) {
            // Uses Id3Frame's class loader to resolve whichever concrete frame class was recorded
            // for each entry, so nested frames of mixed types round-trip.
            subFrames[i] = in.readParcelable(Id3Frame.class.getClassLoader());
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ChapterFrame other = (ChapterFrame) obj;
        // Arrays.equals compares sub-frames pairwise with their own equals, so two chapters are
        // equal only if their sub-frames match in the same order.
        return (startOffset == other.startOffset)
                && (endOffset == other.endOffset)
                && (startTime == other.startTime)
                && (endTime == other.endTime)
                && Util.areEqual(elementId, other.elementId)
                && Arrays.equals(subFrames, other.subFrames);
    }

    @Override
    public int hashCode() {
        // Sub-frames are left out of the hash. Chapters that differ only in sub-frames therefore
        // collide, which is permitted because equal chapters still produce equal hashes.
        int result = 17;
        result = 31 * result + startTime;
        result = 31 * result + endTime;
        // The casts keep only the low 32 bits, so an offset of 4294967296 hashes like 0. That is
        // allowed, since equal frames still hash equally.
        result = 31 * result + (int) startOffset;
        result = 31 * result + (int) endOffset;
        result = 31 * result + (elementId == null ? 0 : elementId.hashCode());
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(elementId);
        dest.writeInt(startTime);
        dest.writeInt(endTime);
        dest.writeLong(startOffset);
        dest.writeLong(endOffset);
        // The length goes first so the reader can size its array, and subFrames must be non-null
        // or this dereference throws.
        dest.writeInt(subFrames.length);
        for (Id3Frame subFrame : subFrames) {
            // Each sub-frame is written with flags 0 together with its class, which the Parcel
            // constructor's readParcelable relies on.
            dest.writeParcelable(subFrame, 0);
        }
    }

}
