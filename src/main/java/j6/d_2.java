/*
 * Abstract parcelable base that reads a Bundle from the parcel into s, without a class loader,
 * before subclasses read their own fields.
 */
package j6;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class d_2 implements Parcelable {
    public final Bundle s;

    public d_2(Parcel parcel) {
        this.s = parcel.readBundle();
    }
}
