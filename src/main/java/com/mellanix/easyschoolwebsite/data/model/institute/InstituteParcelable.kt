/*
 * Holds one institute's details parsed from JSON by Gson, with each property tied to its JSON key
 * through SerializedName, and lets the object pass between Android components as a Parcelable.
 * writeToParcel flattens the scalar fields into a Parcel in a fixed order. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order and fills the other properties with
 * null or new empty objects.
 */
package com.mellanix.easyschoolwebsite.data.model.institute

import android.os.Parcel
import android.os.Parcelable
import com.mellanix.easyschoolwebsite.data.model.Fee
import com.mellanix.easyschoolwebsite.data.model.base.City
import com.mellanix.easyschoolwebsite.data.model.base.District
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property has a default, so an instance can be built from JSON that has any subset of the
 * keys: missing strings stay empty and missing numbers stay zero. city, fees, gallery, comments
 * and rates may be null, while facilities and district always hold an object.
 */
class InstituteParcelable(
    @b_2("id")
    var id: Int = 0,
    @b_2("views")
    var views: Int = 0,
    @b_2("name_en")
    var nameEn: String = "",
    @b_2("name_ar")
    var nameAr: String = "",
    @b_2("active")
    var active: Int = 0,
    @b_2("student_num")
    var studentNum: String = "",
    @b_2("verified")
    var verified: Int = 0,
    @b_2("show")
    var show: Int = 0,
    @b_2("logo")
    var logo: String = "",
    @b_2("phone")
    var phone: String = "",
    @b_2("marker")
    var marker: String = "",
    @b_2("email")
    var email: String = "",
    @b_2("website")
    var website: String = "",
    @b_2("facebook")
    var facebook: String = "",
    @b_2("linkedin")
    var linkedin: String = "",
    @b_2("instagram")
    var instagram: String = "",
    @b_2("youtube")
    var youtube: String = "",
    @b_2("googleplus")
    var google: String = "",
    @b_2("admission_url")
    var admissionUrl: String = "",
    @b_2("admission_date")
    var admissionDate: String = "",
    @b_2("address_en")
    var addressEn: String = "",
    @b_2("about_en")
    var aboutEn: String = "",
    @b_2("about_ar")
    var aboutAr: String = "",
    @b_2("longitude")
    var longitude: Double = 0.0,
    @b_2("latitude")
    var latitude: Double = 0.0,
    @b_2("slug_ar")
    var slugAr: String = "",
    @b_2("slug_en")
    var slugEn: String = "",
    @b_2("district_id")
    var districtId: Int = 0,
    @b_2("city")
    var city: City? = null,
    @b_2("facilities")
    var facilities: Facilities = Facilities(),
    @b_2("rate")
    var rate: Float = 0.0f,
    @b_2("District")
    var district: District = District(),
    @b_2("fees")
    var fees: List<Fee>? = null,
    @b_2("gallery")
    var schoolGalleryImages: List<SchoolGalleryImage>? = null,
    @b_2("comments")
    var comments: List<Any>? = null,
    @b_2("rates")
    var rates: List<Any>? = null,
    @b_2("video_url")
    var videoUrl: String = "",
    @b_2("video_image")
    var videoImage: String = "",
    @b_2("video")
    var schoolVideo: String = ""
) : Parcelable {

    // Reads in exactly the order writeToParcel writes: the 28 values up to districtId, then rate,
    // then the three video strings. A null string read from the parcel becomes an empty string.
    // The slots for city, facilities, district and the four lists get null or new empty objects
    // instead of parcel data. Changing the order or count on either side shifts every later read.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        null,
        Facilities(),
        parcel.readFloat(),
        District(),
        null,
        null,
        null,
        null,
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    // Only the plain fields are written; city and the nested objects and lists are not.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(views)
        parcel.writeString(nameEn)
        parcel.writeString(nameAr)
        parcel.writeInt(active)
        parcel.writeString(studentNum)
        parcel.writeInt(verified)
        parcel.writeInt(show)
        parcel.writeString(logo)
        parcel.writeString(phone)
        parcel.writeString(marker)
        parcel.writeString(email)
        parcel.writeString(website)
        parcel.writeString(facebook)
        parcel.writeString(linkedin)
        parcel.writeString(instagram)
        parcel.writeString(youtube)
        parcel.writeString(google)
        parcel.writeString(admissionUrl)
        parcel.writeString(admissionDate)
        parcel.writeString(addressEn)
        parcel.writeString(aboutEn)
        parcel.writeString(aboutAr)
        // Doubles are written at full precision, so the coordinates come back unchanged.
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeString(slugAr)
        parcel.writeString(slugEn)
        parcel.writeInt(districtId)
        // rate goes right after districtId because the constructor reads it in the slot between
        // the Facilities and District defaults.
        parcel.writeFloat(rate)
        // The three video strings are written last, matching the final three reads in the
        // constructor.
        parcel.writeString(videoUrl)
        parcel.writeString(videoImage)
        parcel.writeString(schoolVideo)
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Being named CREATOR, this companion appears to the Android framework as the static CREATOR
    // field that it uses to rebuild instances from a Parcel.
    companion object CREATOR : Parcelable.Creator<InstituteParcelable> {
        override fun createFromParcel(parcel: Parcel): InstituteParcelable {
            return InstituteParcelable(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<InstituteParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
