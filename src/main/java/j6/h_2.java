/*
 * Generic parcelable base that keeps its data in a Bundle s, filled either from a builder's Bundle
 * or from a parcel.
 */
package j6;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class h_2<P extends h_2, E extends h_2.a_2> implements Parcelable {
    public final Bundle s;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeBundle(this.s);
    }

    public static abstract class a_2<P extends h_2, E extends a_2> {
        public Bundle a = new Bundle();
    }

    public h_2(a_2<P, E> builder) {
        // Copies the builder's Bundle with clone, so later puts on the builder do not change this
        // object; the copy is shallow.
        this.s = (Bundle) builder.a.clone();
    }

    public h_2(Parcel parcel) {
        this.s = parcel.readBundle(a_2.class.getClassLoader());
    }
}
