package com.mellanix.easyschoolwebsite.data.model.institute

import com.google.gson.annotations.SerializedName as Json

/**
 * Keys are spaced, mixed-case labels matched exactly; an absent group stays null rather than an
 * empty list.
 */
data class Facilities(
    @Json("Student Type")
    val studentType: List<Facility>? = null,
    @Json("Institute type")
    val schoolType: List<Facility>? = null,
    @Json("Certificates")
    val certificates: List<Facility>? = null,
    @Json("Languages at school")
    val languagesAtSchool: List<Facility>? = null,
    @Json("Education Levels")
    val educationLevels: List<Facility>? = null,
    @Json("Other data")
    val otherData: List<Facility>? = null
)
