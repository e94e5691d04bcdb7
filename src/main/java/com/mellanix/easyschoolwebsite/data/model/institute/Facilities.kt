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
) {
    fun getFacilityGroup1() = studentType
    fun getFacilityGroup2() = schoolType
    fun getFacilityGroup3() = certificates
    fun getFacilityGroup4() = languagesAtSchool
    fun getFacilityGroup5() = educationLevels
    fun getFacilityGroup6() = otherData

    fun getFirstGroup() = studentType
    fun getSecondGroup() = schoolType
    fun getThirdGroup() = certificates
    fun getFourthGroup() = languagesAtSchool
    fun getFifthGroup() = educationLevels
    fun getSixthGroup() = otherData
}
