/*
 * Gson-mapped, read-only country record with id, code, phone code and English and Arabic names and
 * slugs; all fields default to zero or empty.
 */
package com.mellanix.easyschoolwebsite.data.model.base

import com.google.gson.annotations.SerializedName

data class Country(
    @SerializedName("country_code")
    val countryCode: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name_ar")
    val nameAr: String = "",
    @SerializedName("name_en")
    val nameEn: String = "",
    @SerializedName("phone_code")
    val phoneCode: String = "",
    @SerializedName("slug_ar")
    val slugAr: String = "",
    @SerializedName("slug_en")
    val slugEn: String = "",
)
