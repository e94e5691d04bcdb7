/*
 * Groups an institute's facilities as Gson parses them: one nullable list of Facility per JSON
 * category key, read through two accessor sets that return the same six lists.
 */
package com.mellanix.easyschoolwebsite.data.model.institute

import com.google.gson.annotations.SerializedName as Json

/**
 * A category absent from the JSON stays null rather than empty.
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
) {
    /**
     * Group 1 is "Student Type" through group 6, "Other data", in constructor order.
     */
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
