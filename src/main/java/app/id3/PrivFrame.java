package app.id3;

import android.os.Parcel;

import java.util.Arrays;

import app.id3.h_2;

/**
 * Holds an owner string and a raw byte payload.
 */
public final class PrivFrame extends h_2 {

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
    public final byte[] data;

    public PrivFrame(String owner, byte[] privateData) {
        super(owner);
        this.data = privateData;
    }

    public PrivFrame(Parcel in) {
        super(in.readString());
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
        // The payload is compared by content, so separate arrays with equal bytes make equal
        // frames.
        return s.equals(other.s)
                && Arrays.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + s.hashCode();
        // Hashes by content too, matching equals.
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: owner string, then the byte array.
        dest.writeString(s);
        dest.writeByteArray(data);
    }
}
