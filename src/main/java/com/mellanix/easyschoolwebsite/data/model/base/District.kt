/*
 * Gson-mapped district with bilingual names and slugs, its nested city and city id; only id and
 * the names are mutable, which lets the secondary constructor set them.
 */
package com.mellanix.easyschoolwebsite.data.model.base

import com.google.gson.annotations.SerializedName

data class District(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name_en")
    var nameEn: String = "",
    @SerializedName("name_ar")
    var nameAr: String = "",
    @SerializedName("slug_en")
    val slugEn: String = "",
    @SerializedName("slug_ar")
    val slugAr: String = "",
    @SerializedName("city")
    val city: City = City(),
    @SerializedName("city_id")
    val cityId: Int = 0
) {
    /**
     * Sets only id and names after the defaulted primary constructor, so city stays an empty City.
     */
    constructor(id: Int, nameEn: String, nameAr: String):this() {
        this.id = id
        this.nameEn = nameEn
        this.nameAr = nameAr
    }
}
