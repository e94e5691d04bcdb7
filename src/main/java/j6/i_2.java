/*
 * Parcelable d_2 subtype holding a Bitmap, a Uri, a boolean flag and a string after the inherited
 * Bundle.
 */
package j6;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class i_2 extends d_2 {
    public static final Parcelable.Creator<i_2> CREATOR = new Parcelable.Creator<i_2>() {

        @Override // android.os.Parcelable.Creator
        public i_2 createFromParcel(Parcel parcel) {
            return new i_2(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public i_2[] newArray(int i) {
            return new i_2[i];
        }
    };
    public final Bitmap t;
    public final String w;
    public final Uri u;
    public final boolean v;

    public int describeContents() {
        return 0;
    }

    /**
     * The Bundle goes first because the d_2 constructor reads it before the fields here; the
     * remaining order t, u, v, w must match the reads below.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeBundle(this.s);
        parcel.writeParcelable(this.t, 0);
        parcel.writeParcelable(this.u, 0);
        // The boolean travels as a byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        parcel.writeByte(this.v ? (byte) 1 : 0);
        parcel.writeString(this.w);
    }

    public i_2(Parcel parcel) {
        super(parcel);
        this.t = (Bitmap) parcel.readParcelable(Bitmap.class.getClassLoader());
        this.u = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
        this.v = parcel.readByte() != 0;
        this.w = parcel.readString();
    }
}
