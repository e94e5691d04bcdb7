package com.mellanix.easyschoolwebsite.data.model.institute

import com.mellanix.easyschoolwebsite.data.model.Fee
import com.mellanix.easyschoolwebsite.data.model.base.District
import com.google.gson.annotations.SerializedName

/**
 * Coordinates and districtId default to null rather than zero, so a missing value stays distinct
 * from a real 0. The key "District" is capitalised, unlike the others, and must match exactly.
 * Elements of comments are untyped. id, both names, logo, slugEn and ad are var, so they can
 * change after parsing; active, verified and show are Int, and studentNum is a String.
 */
data class Institute(
    // School Identifiers
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("views")
    val views: Int = 0,

    @SerializedName("name_en")
    var nameEn: String = "",

    @SerializedName("name_ar")
    var nameAr: String = "",

    @SerializedName("active")
    val active: Int = 0,

    @SerializedName("student_num")
    val studentNum: String = "",

    @SerializedName("verified")
    val verified: Int = 0,

    @SerializedName("show")
    val show: Int = 0,

    @SerializedName("logo")
    var logo: String = "",

    // Contact Information
    @SerializedName("phone")
    val phone: String = "",

    @SerializedName("marker")
    val marker: String = "",

    @SerializedName("email")
    val email: String = "",

    @SerializedName("website")
    val website: String = "",

    // Social Media
    @SerializedName("facebook")
    val facebook: String = "",

    @SerializedName("linkedin")
    val linkedin: String = "",

    @SerializedName("instagram")
    val instagram: String = "",

    @SerializedName("youtube")
    val youtube: String = "",

    @SerializedName("googleplus")
    val google: String = "",

    // Admissions & Location
    @SerializedName("admission_url")
    val admissionUrl: String = "",

    @SerializedName("admission_date")
    val admissionDate: String = "",

    @SerializedName("address_en")
    val addressEn: String = "",

    @SerializedName("about_en")
    val aboutEn: String = "",

    @SerializedName("about_ar")
    val aboutAr: String = "",

    // Geolocation
    @SerializedName("longitude")
    val longitude: Double? = null,

    @SerializedName("latitude")
    val latitude: Double? = null,

    @SerializedName("slug_en")
    var slugEn: String = "",

    @SerializedName("district_id")
    val districtId: Int? = null,

    // Nested Objects
    @SerializedName("facilities")
    val facilities: Facilities = Facilities(),

    @SerializedName("District")
    val district: District = District(),

    @SerializedName("fees")
    val fees: List<Fee>? = null,

    @SerializedName("school_gallery_images")
    val schoolGalleryImages: List<SchoolGalleryImage>? = null,

    @SerializedName("comments")
    val comments: List<Any>? = null,
    // Local flag, not read from JSON
    var ad: Int = 0
)
