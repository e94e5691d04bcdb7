/*
 * Immutable ID3 table-of-contents frame that holds an element id, top-level and ordered flags,
 * child element ids, and nested sub-frames. It is parcelled in a fixed order, with the flags
 * written as single bytes and the sub-frames preceded by their count. equals compares every field,
 * including both arrays element by element, while hashCode uses only the flags and the id.
 */
package app.id3;

import android.os.Parcel;

import java.util.Arrays;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.util.Util;

public final class TableOfContentsFrame extends Id3Frame {

    public static final Creator<TableOfContentsFrame> CREATOR =
            new Creator<TableOfContentsFrame>() {

                @Override
                public TableOfContentsFrame createFromParcel(Parcel in) {
                    return new TableOfContentsFrame(in);
                }

                @Override
                public TableOfContentsFrame[] newArray(int size) {
                    return new TableOfContentsFrame[size];
                }

            };
    public final String elementId;
    public final boolean ordered;
    public final boolean topLevel;
    public final Id3Frame[] subFrames;
    public final String[] childElementIds;

    /**
     * The isRoot argument is stored as topLevel and isOrdered as ordered, so callers must pass the
     * root flag first.
     */
    public TableOfContentsFrame(String elementId, boolean isRoot, boolean isOrdered,
                                String[] children, Id3Frame[] subFrames) {
        super("CTOC");
        this.elementId = elementId;
        this.topLevel = isRoot;
        this.ordered = isOrdered;
        this.childElementIds = children;
        this.subFrames = subFrames;
    }

    public TableOfContentsFrame(Parcel in) {
        super("CTOC");
        elementId = in.readString();
        // Booleans travel as bytes, where any nonzero byte reads back as true. topLevel must be
        // read before ordered to match writeToParcel.
        topLevel = in.readByte() != 0;
        ordered = in.readByte() != 0;
        // createStringArray matches writeStringArray and restores the child ids in their original
        // order.
        childElementIds = in.createStringArray();
        int subFrameCount = in.readInt();
        subFrames = new Id3Frame[subFrameCount];
        for (int i = 0; i < subFrameCount; i++) {
            // Each sub-frame's concrete class is resolved through Id3Frame's class loader, so
            // mixed frame types can be nested.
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

        TableOfContentsFrame other = (TableOfContentsFrame) obj;
        // Child ids and sub-frames are compared element-wise and in order, so a reordered table is
        // not equal.
        return (ordered == other.ordered)
                && (topLevel == other.topLevel)
                && Util.areEqual(elementId, other.elementId)
                && Arrays.equals(childElementIds, other.childElementIds)
                && Arrays.equals(subFrames, other.subFrames);
    }

    @Override
    public int hashCode() {
        // The arrays are left out of the hash. Frames that differ only in children or sub-frames
        // collide, which is allowed since equal frames still hash alike.
        int result = 17;
        result = 31 * result + (topLevel ? 1 : 0);
        result = 31 * result + (ordered ? 1 : 0);
        result = 31 * result + (elementId == null ? 0 : elementId.hashCode());
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(elementId);
        dest.writeByte((byte) (topLevel ? 1 : 0));
        dest.writeByte((byte) (ordered ? 1 : 0));
        dest.writeStringArray(childElementIds);
        // The count goes before the frames so the reader can size its array. subFrames must be
        // non-null here.
        dest.writeInt(subFrames.length);
        for (Id3Frame subFrame : subFrames) {
            dest.writeParcelable(subFrame, 0);
        }
    }

}
