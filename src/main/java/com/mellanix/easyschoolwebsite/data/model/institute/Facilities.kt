package com.mellanix.easyschoolwebsite.data.model.institute

import com.google.gson.annotations.SerializedName

/**
 * Keys are spaced, mixed-case labels matched exactly; an absent group stays null rather than an
 * empty list.
 */
data class Facilities(
    @SerializedName("Student Type")
    val studentType: List<Facility>? = null,
    @SerializedName("Institute type")
    val schoolType: List<Facility>? = null,
    @SerializedName("Certificates")
    val certificates: List<Facility>? = null,
    @SerializedName("Languages at school")
    val languagesAtSchool: List<Facility>? = null,
    @SerializedName("Education Levels")
    val educationLevels: List<Facility>? = null,
    @SerializedName("Other data")
    val otherData: List<Facility>? = null
)
