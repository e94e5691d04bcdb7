package j6;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class f_2 extends a_2<f_2, Object> {
    public static final Parcelable.Creator<f_2> CREATOR = new Parcelable.Creator<f_2>() {

        @Override // android.os.Parcelable.Creator
        public f_2 createFromParcel(Parcel parcel) {
            return new f_2(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public f_2[] newArray(int i) {
            return new f_2[i];
        }
    };
    public final e_2 y;
    public final String z;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.y, 0);
        parcel.writeString(this.z);
    }

    /**
     * The read order super, y, then z mirrors writeToParcel.
     */
    public f_2(Parcel parcel) {
        super(parcel);
        e_2.b_2 builder = new e_2.b_2();
        h_2 value = (e_2) parcel.readParcelable(e_2.class.getClassLoader());
        // A null e_2 in the parcel still yields a non-null y, built from an empty builder.
        if (value != null) {
            // The clone keeps the new builder from sharing the parcelled bundle; og:type is then
            // put again explicitly.
            builder.a.putAll((Bundle) value.s.clone());
            String string = value.s.getString("og:type");
            builder.a.putString("og:type", string);
        }
        this.y = new e_2(builder, null);
        this.z = parcel.readString();
    }
}
