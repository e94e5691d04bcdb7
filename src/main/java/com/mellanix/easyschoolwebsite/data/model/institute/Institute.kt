/*
 * Describes one institute record as Gson reads it from JSON: identity and status flags, contact
 * and social links, admission and address text, coordinates, and nested facilities, district,
 * fees, gallery images and comments. Only id, the two names, logo, slugEn and ad are var, so only
 * they can be reassigned after parsing.
 */
package com.mellanix.easyschoolwebsite.data.model.institute

import com.mellanix.easyschoolwebsite.data.model.Fee
import com.mellanix.easyschoolwebsite.data.model.base.District
import com.google.gson.annotations.SerializedName as Json

/**
 * Every parameter has a default, so a key missing from the JSON leaves that default: "" or 0, an
 * empty Facilities or District, or null for the lists, coordinates and districtId. Keys must match
 * exactly, e.g. the capitalised "District", and google reads "googleplus".
 */
data class Institute(
    // School Identifiers
    @Json("id")
    var id: Int = 0,

    @Json("views")
    val views: Int = 0,

    @Json("name_en")
    var nameEn: String = "",

    @Json("name_ar")
    var nameAr: String = "",

    @Json("active")
    val active: Int = 0,

    @Json("student_num")
    val studentNum: String = "",

    @Json("verified")
    val verified: Int = 0,

    @Json("show")
    val show: Int = 0,

    @Json("logo")
    var logo: String = "",

    // Contact Information
    @Json("phone")
    val phone: String = "",

    @Json("marker")
    val marker: String = "",

    @Json("email")
    val email: String = "",

    @Json("website")
    val website: String = "",

    // Social Media
    @Json("facebook")
    val facebook: String = "",

    @Json("linkedin")
    val linkedin: String = "",

    @Json("instagram")
    val instagram: String = "",

    @Json("youtube")
    val youtube: String = "",

    @Json("googleplus")
    val google: String = "",

    // Admissions & Location
    @Json("admission_url")
    val admissionUrl: String = "",

    @Json("admission_date")
    val admissionDate: String = "",

    @Json("address_en")
    val addressEn: String = "",

    @Json("about_en")
    val aboutEn: String = "",

    @Json("about_ar")
    val aboutAr: String = "",

    // Geolocation
    @Json("longitude")
    val longitude: Double? = null,

    @Json("latitude")
    val latitude: Double? = null,

    @Json("slug_en")
    var slugEn: String = "",

    @Json("district_id")
    val districtId: Int? = null,

    // Nested Objects
    @Json("facilities")
    val facilities: Facilities = Facilities(),

    @Json("District")
    val district: District = District(),

    @Json("fees")
    val fees: List<Fee>? = null,

    @Json("school_gallery_images")
    val schoolGalleryImages: List<SchoolGalleryImage>? = null,

    @Json("comments")
    val comments: List<Any>? = null,
    // Local flag, not read from JSON
    var ad: Int = 0
)
