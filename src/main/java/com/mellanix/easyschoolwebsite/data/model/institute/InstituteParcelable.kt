package com.mellanix.easyschoolwebsite.data.model.institute

import android.os.Parcel
import android.os.Parcelable
import com.mellanix.easyschoolwebsite.data.model.Fee
import com.mellanix.easyschoolwebsite.data.model.base.City
import com.mellanix.easyschoolwebsite.data.model.base.District
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so an instance can be built with no arguments. city, fees,
 * gallery, comments and rates default to null, while facilities and district default to empty
 * objects. Some annotation strings differ from the property name, such as "googleplus" for google
 * and "District" for district.
 */
class InstituteParcelable(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("views")
    var views: Int = 0,
    @SerializedName("name_en")
    var nameEn: String = "",
    @SerializedName("name_ar")
    var nameAr: String = "",
    @SerializedName("active")
    var active: Int = 0,
    @SerializedName("student_num")
    var studentNum: String = "",
    @SerializedName("verified")
    var verified: Int = 0,
    @SerializedName("show")
    var show: Int = 0,
    @SerializedName("logo")
    var logo: String = "",
    @SerializedName("phone")
    var phone: String = "",
    @SerializedName("marker")
    var marker: String = "",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("website")
    var website: String = "",
    @SerializedName("facebook")
    var facebook: String = "",
    @SerializedName("linkedin")
    var linkedin: String = "",
    @SerializedName("instagram")
    var instagram: String = "",
    @SerializedName("youtube")
    var youtube: String = "",
    @SerializedName("googleplus")
    var google: String = "",
    @SerializedName("admission_url")
    var admissionUrl: String = "",
    @SerializedName("admission_date")
    var admissionDate: String = "",
    @SerializedName("address_en")
    var addressEn: String = "",
    @SerializedName("about_en")
    var aboutEn: String = "",
    @SerializedName("about_ar")
    var aboutAr: String = "",
    @SerializedName("longitude")
    var longitude: Double = 0.0,
    @SerializedName("latitude")
    var latitude: Double = 0.0,
    @SerializedName("slug_ar")
    var slugAr: String = "",
    @SerializedName("slug_en")
    var slugEn: String = "",
    @SerializedName("district_id")
    var districtId: Int = 0,
    @SerializedName("city")
    var city: City? = null,
    @SerializedName("facilities")
    var facilities: Facilities = Facilities(),
    @SerializedName("rate")
    var rate: Float = 0.0f,
    @SerializedName("District")
    var district: District = District(),
    @SerializedName("fees")
    var fees: List<Fee>? = null,
    @SerializedName("gallery")
    var schoolGalleryImages: List<SchoolGalleryImage>? = null,
    @SerializedName("comments")
    var comments: List<Any>? = null,
    @SerializedName("rates")
    var rates: List<Any>? = null,
    @SerializedName("video_url")
    var videoUrl: String = "",
    @SerializedName("video_image")
    var videoImage: String = "",
    @SerializedName("video")
    var schoolVideo: String = ""
) : Parcelable {

    // Arguments are positional and are read in the order writeToParcel writes them. Adding, moving
    // or retyping a field on one side shifts every later value. A null string read back becomes
    // empty so the non-null properties always hold a value.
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
        // This sequence fixes the parcel layout and must stay in step with the reading
        // constructor.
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
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeString(slugAr)
        parcel.writeString(slugEn)
        parcel.writeInt(districtId)
        parcel.writeFloat(rate)
        parcel.writeString(videoUrl)
        parcel.writeString(videoImage)
        parcel.writeString(schoolVideo)
    }

    // Returns 0 because no file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }

    // The companion must keep the name CREATOR so the framework can find it when rebuilding
    // instances.
    companion object CREATOR : Parcelable.Creator<InstituteParcelable> {
        override fun createFromParcel(parcel: Parcel): InstituteParcelable {
            return InstituteParcelable(parcel)
        }

        /**
         * The array starts with size null slots for the caller to fill.
         */
        override fun newArray(size: Int): Array<InstituteParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
