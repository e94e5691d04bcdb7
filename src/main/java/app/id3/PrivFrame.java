/*
 * Immutable ID3 private frame that pairs an owner string with an opaque byte payload. It is
 * parcelled as the owner followed by a length-prefixed byte array, and both are read back in that
 * order. Equality compares the payload by content.
 */
package app.id3;

import android.os.Parcel;

import java.util.Arrays;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;

public final class PrivFrame extends Id3Frame {

    public static final Creator<PrivFrame> CREATOR = new Creator<PrivFrame>() {
        @Override
        public PrivFrame createFromParcel(Parcel in) {
            return new PrivFrame(in);
        }

        @Override
        public PrivFrame[] newArray(int size) {
            return new PrivFrame[size];
        }
    };
    public final String owner;
    public final byte[] data;

    public PrivFrame(String owner, byte[] privateData) {
        super("PRIV");
        this.owner = owner;
        this.data = privateData;
    }

    /**
     * createByteArray reads the length-prefixed array that writeByteArray produced, so the payload
     * is rebuilt as a new array.
     */
    public PrivFrame(Parcel in) {
        super("PRIV");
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
        // owner is dereferenced directly, so equals needs a non-null owner on this frame. The
        // payload is compared byte by byte, not by reference.
        return owner.equals(other.owner)
                && Arrays.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Arrays.hashCode hashes the payload's contents, which matches the content-based equals.
        result = 31 * result + owner.hashCode();
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(owner);
        dest.writeByteArray(data);
    }
}
