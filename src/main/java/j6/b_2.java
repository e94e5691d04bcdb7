/*
 * Parcelable holder of a single string, built either from a b_3 holder or from a parcel.
 */
package j6;

import android.os.Parcel;
import android.os.Parcelable;

public class b_2 implements Parcelable {
    public final String s;

    public b_2(b_3 builder) {
        this.s = builder.a;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The string is the only value written, and the Parcel constructor reads it back, so a null
     * string comes back as null.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.s);
    }

    public static final Parcelable.Creator<b_2> CREATOR = new Parcelable.Creator() {
        public Object createFromParcel(Parcel parcel) {
            return new b_2(parcel);
        }

        public Object[] newArray(int i) {
            return new b_2[i];
        }
    };

    public b_2(Parcel parcel) {
        this.s = parcel.readString();
    }

    public static class b_3 {
        public String a;
    }
}
