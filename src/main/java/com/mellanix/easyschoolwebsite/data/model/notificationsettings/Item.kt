/*
 * One notification or mail option parsed by Gson, with Arabic and English labels and a mutable
 * value.
 */
package com.mellanix.easyschoolwebsite.data.model.notificationsettings

import com.google.gson.annotations.SerializedName

data class Item(

    @SerializedName("name_ar")
    val nameAr: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("value")
    var value: Int = 0,
    @SerializedName("name_en")
    val nameEn: String = ""
)
