/*
 * Gson-mapped city record with English and Arabic names, slugs and images plus its country id;
 * every field has a default, so any JSON key that is absent keeps it.
 */
package com.mellanix.easyschoolwebsite.data.model.base

import com.google.gson.annotations.SerializedName

data class City(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name_en")
    var nameEn: String = "",
    @SerializedName("name_ar")
    var nameAr: String = "",
    @SerializedName("slug_en")
    var slugEn: String = "",
    @SerializedName("slug_ar")
    var slugAr: String = "",
    @SerializedName("country_id")
    var countryId: Int = 0,
    @SerializedName("image_en")
    var imageEn: String = "",
    @SerializedName("image_ar")
    var imageAr: String = "",
    ) {
    /**
     * Builds a city from only id and both names, leaving slugs, images and country id at their
     * defaults.
     */
    constructor(id: Int, nameEn: String, nameAr: String):this() {
        this.id = id
        this.nameEn = nameEn
        this.nameAr = nameAr
    }
}
