/*
 * Share content carrying an Open Graph action y and a string z, parcelled after the base
 * ShareContent data.
 */
package j6;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareOpenGraphAction;

public final class f_2 extends ShareContent<f_2, ShareContent.Builder> {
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
    public final ShareOpenGraphAction y;
    public final String z;

    public int describeContents() {
        return 0;
    }

    /**
     * The action is written before the string, matching the order of reads in the Parcel
     * constructor.
     */
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.y, 0);
        parcel.writeString(this.z);
    }

    public f_2(Parcel parcel) {
        super(parcel);
        // The action read from the parcel is copied into a fresh builder and its og:type value is
        // set again explicitly, so y is a newly built action rather than the instance read from
        // the parcel.
        ShareOpenGraphAction.Builder builder = new ShareOpenGraphAction.Builder();
        ShareOpenGraphAction value = parcel.readParcelable(ShareOpenGraphAction.class.getClassLoader());
        // A null action in the parcel still yields a non-null y, built from an empty builder.
        if (value != null) {
            builder.readFrom(value);
            String string = value.getString("og:type");
            builder.putString("og:type", string);
        }
        this.y = builder.build();
        this.z = parcel.readString();
    }
}
