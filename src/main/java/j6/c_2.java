/*
 * Share content with three deprecated fields and one current field, parcelled after the base
 * ShareContent data. It can only be created from a parcel, since that is its sole constructor.
 */
package j6;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.model.ShareContent;

public final class c_2 extends ShareContent<c_2, ShareContent.Builder> {
    public static final Parcelable.Creator<c_2> CREATOR = new Parcelable.Creator<c_2>() {

        @Override // android.os.Parcelable.Creator
        public c_2 createFromParcel(Parcel parcel) {
            return new c_2(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public c_2[] newArray(int i) {
            return new c_2[i];
        }
    };
    @Deprecated
    public final Uri A;
    @Deprecated
    public final String z;
    @Deprecated
    public final String y;
    public final String B;

    public int describeContents() {
        return 0;
    }

    /**
     * Writes y, z, A, then B after the superclass data; the Parcel constructor reads them in this
     * same order, so a new field must go in the same place in both.
     */
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.y);
        parcel.writeString(this.z);
        parcel.writeParcelable(this.A, 0);
        parcel.writeString(this.B);
    }

    public c_2(Parcel parcel) {
        super(parcel);
        this.y = parcel.readString();
        this.z = parcel.readString();
        this.A = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
        this.B = parcel.readString();
    }
}
