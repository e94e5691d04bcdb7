/*
 * Maps one facility entry from JSON: an id, names in three languages, two slugs, a status and type
 * id, raw timestamp strings, and nested Pivot and FacilityType objects.
 */
package com.mellanix.easyschoolwebsite.data.model.institute

import com.google.gson.annotations.SerializedName as Json

data class Facility(
    @Json("id")
    val id: Int = 0,
    @Json("name_ar")
    val nameAr: String = "",
    @Json("name_en")
    val nameEn: String = "",
    @Json("name_fr")
    val nameFr: String = "",
    @Json("status")
    val status: Int = 0,
    @Json("slug_ar")
    val slugAr: String = "",
    @Json("slug_en")
    val slugEn: String = "",
    @Json("facility_type_id")
    val facilityTypeId: Int = 0,
    @Json("created_at")
    val createdAt: String = "",
    @Json("updated_at")
    val updatedAt: String = "",
    @Json("pivot")
    val pivot: Pivot = Pivot(),
    @Json("facility_type")
    val facilityType: FacilityType = FacilityType()
) {
    /**
     * Returns the nested facilityType as is, which is a default FacilityType() when the key is
     * missing.
     */
    fun getType() = facilityType
}
