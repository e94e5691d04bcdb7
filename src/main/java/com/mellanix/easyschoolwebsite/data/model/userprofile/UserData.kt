/*
 * Models a user profile parsed by Gson from the JSON keys named in each SerializedName, with
 * nested country, city, district and school objects. Every constructor parameter has a default, so
 * Kotlin also generates a no-argument constructor. Gson then starts from these defaults, and any
 * key absent from the JSON keeps its default, such as "-" for name, phone and address.
 */
package com.mellanix.easyschoolwebsite.data.model.userprofile

import com.mellanix.easyschoolwebsite.data.model.base.City
import com.mellanix.easyschoolwebsite.data.model.base.Country
import com.mellanix.easyschoolwebsite.data.model.base.District
import com.mellanix.easyschoolwebsite.data.model.base.School

import com.google.gson.annotations.SerializedName

/**
 * The location getter depends only on countryId, not on the country object. A countryId of 0, the
 * default, yields null even if a country was parsed, while a countryId of 5 returns country as it
 * is.
 */
data class UserData(

    @SerializedName("newsletter")
    val newsletter: Int = 0,

    @SerializedName("country")
    val country: Country = Country(),

    @SerializedName("verified_status")
    val verifiedStatus: String = "",

    @SerializedName("city")
    val city: City = City(),

    @SerializedName("created_at")
    val createdAt: String = "",

    @SerializedName("user_preferred")
    val userPreferred: String = "",

    @SerializedName("type")
    val type: String = "-",

    @SerializedName("locale")
    val locale: String = "",

    @SerializedName("school_id")
    val schoolId: Int = 0,

    @SerializedName("updated_at")
    val updatedAt: String = "",

    @SerializedName("provider")
    val provider: String = "",

    @SerializedName("school")
    val school: School = School(),

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("email")
    val email: String = "",

    @SerializedName("ex_school")
    val exSchool: String = "-",

    @SerializedName("phone_code")
    val phoneCode: String = "",

    @SerializedName("image")
    val image: String = "",

    @SerializedName("address")
    val address: String = "-",

    @SerializedName("facebook")
    val facebook: String = "",

    @SerializedName("active")
    val active: String = "",

    @SerializedName("forget_password_code")
    val forgetPasswordCode: String = "",

    @SerializedName("phone")
    val phone: String = "-",

    @SerializedName("district")
    val district: District = District(),

    @SerializedName("name")
    val name: String = "-",

    @SerializedName("provider_id")
    val providerId: String = "",

    @SerializedName("district_id")
    val districtId: Int = 0,

    @SerializedName("country_id")
    val countryId: Int = 0,

    @SerializedName("city_id")
    val cityId: Int = 0
) {
    /** The saved country, or null when the profile has no location yet. */
    val location: Country?
        get() = if (countryId != 0) country else null
}
