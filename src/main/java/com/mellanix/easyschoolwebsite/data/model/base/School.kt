/*
 * Gson-mapped, read-only school summary: id, English and Arabic names and logo, each defaulting to
 * zero or empty.
 */
package com.mellanix.easyschoolwebsite.data.model.base

import com.google.gson.annotations.SerializedName

data class School(
    @SerializedName("name_ar")
    val nameAr: String = "",
    @SerializedName("logo")
    val logo: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name_en")
    val nameEn: String = ""
)
