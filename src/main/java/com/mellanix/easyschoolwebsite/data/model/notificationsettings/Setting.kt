/*
 * Holds one category's notification and mail options, period strings and names as parsed by Gson,
 * and is Parcelable so it can be passed in a Bundle or Intent. Parceling keeps only the id, the
 * two periods and both names, and writeToParcel and createFromParcel must use the same field
 * order.
 */
package com.mellanix.easyschoolwebsite.data.model.notificationsettings

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Setting(

    @SerializedName("subject_id")
    var subjectId: Int,

    @SerializedName("mails")
    var mails: List<Item>?,

    @SerializedName("notification_period")
    var notificationPeriod: String,

    @SerializedName("notification")
    var notification: List<Item>?,

    @SerializedName("name_ar")
    var nameAr: String,

    @SerializedName("mail_period")
    var mailPeriod: String,

    @SerializedName("name_en")
    var nameEn: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Setting> {
        // The item lists are not written to the parcel, so they come back null.
        override fun createFromParcel(parcel: Parcel): Setting {
            // Reads fields in the exact order writeToParcel writes them: id, notification period,
            // Arabic name, mail period, English name. Reordering either side would silently swap
            // the strings.
            return Setting(
                subjectId = parcel.readInt(),
                mails = null,
                notificationPeriod = parcel.readString()!!,
                nameAr = parcel.readString()!!,
                mailPeriod = parcel.readString()!!,
                nameEn = parcel.readString()!!,
                notification = null
            )
        }

        override fun newArray(size: Int): Array<Setting?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(subjectId)
        parcel.writeString(notificationPeriod)
        parcel.writeString(nameAr)
        parcel.writeString(mailPeriod)
        parcel.writeString(nameEn)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
