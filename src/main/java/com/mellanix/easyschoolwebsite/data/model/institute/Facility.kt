package com.mellanix.easyschoolwebsite.data.model.institute

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so missing keys still parse; pivot and facilityType fall back to
 * empty objects, never null.
 */
data class Facility(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name_ar")
    val nameAr: String = "",
    @SerializedName("name_en")
    val nameEn: String = "",
    @SerializedName("name_fr")
    val nameFr: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("slug_ar")
    val slugAr: String = "",
    @SerializedName("slug_en")
    val slugEn: String = "",
    @SerializedName("facility_type_id")
    val facilityTypeId: Int = 0,
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("updated_at")
    val updatedAt: String = "",
    @SerializedName("pivot")
    val pivot: Pivot = Pivot(),
    @SerializedName("facility_type")
    val facilityType: FacilityType = FacilityType()
) {
    fun getType() = facilityType
}
