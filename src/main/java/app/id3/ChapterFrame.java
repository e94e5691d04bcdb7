package app.id3;

import android.os.Parcel;

import java.util.Arrays;

import r8.y_2;
import app.id3.h_2;

/**
 * The "CHAP" id is fixed in both constructors and never written to the Parcel.
 */
public final class ChapterFrame extends h_2 {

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
    public final long startTime;
    public final long endTime;
    public final h_2[] subFrames;
    public final int startOffset;
    public final int endOffset;

    public ChapterFrame(String elementId, int startOffset, int endOffset, long startTimeMs, long endTimeMs, h_2[] subFrames) {
        super("CHAP");
        this.elementId = elementId;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.startTime = startTimeMs;
        this.endTime = endTimeMs;
        this.subFrames = subFrames;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. Reordering either side shifts
     * every later value.
     */
    public ChapterFrame(Parcel in) {
        super("CHAP");
        elementId = in.readString();
        startOffset = in.readInt();
        endOffset = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        int subFrameCount = in.readInt();
        // The count comes first so the array can be sized; a count of 0 gives an empty array.
        subFrames = new h_2[subFrameCount];
        for (int i = 0; i < subFrameCount; i++) {
            subFrames[i] = in.readParcelable(h_2.class.getClassLoader());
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
        // Sub-frames are compared element by element with Arrays.equals.
        return (startOffset == other.startOffset)
                && (endOffset == other.endOffset)
                && (startTime == other.startTime)
                && (endTime == other.endTime)
                && y_2.a(elementId, other.elementId)
                && Arrays.equals(subFrames, other.subFrames);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + startOffset;
        result = 31 * result + endOffset;
        // The casts keep only the low 32 bits, so 4294967296 ms hashes like 0. That is allowed,
        // since equal frames still hash equally.
        result = 31 * result + (int) startTime;
        result = 31 * result + (int) endTime;
        result = 31 * result + (elementId == null ? 0 : elementId.hashCode());
        // Sub-frames are left out of the hash; equal frames still get equal hashes.
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(elementId);
        dest.writeInt(startOffset);
        dest.writeInt(endOffset);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        // subFrames must not be null; an empty array writes a count of 0 and no entries.
        dest.writeInt(subFrames.length);
        for (h_2 subFrame : subFrames) {
            dest.writeParcelable(subFrame, 0);
        }
    }

}
