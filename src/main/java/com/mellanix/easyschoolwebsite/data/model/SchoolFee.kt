/*
 * Holds one school fee record that Gson fills from the SerializedName keys. The six private fields
 * have no accessors, so only reflection such as Gson's sets them, and only equals, hashCode and
 * toString read them. Those three methods all cover the same fourteen fields in the same order.
 */
package com.mellanix.easyschoolwebsite.data.model

import com.mellanix.easyschoolwebsite.data.model.base.District

import com.google.gson.annotations.SerializedName

/**
 * The class has no constructor parameters, so Gson builds it with the defaults below; a key
 * missing from the JSON leaves its field at 0 or null.
 */
class SchoolFee {

    @SerializedName("amount")
    var amount: Int = 0

    @SerializedName("slug_en")
    var slugEn: String? = null

    @SerializedName("name_ar")
    var nameAr: String? = null

    @SerializedName("school_name_ar")
    var schoolNameAr: String? = null

    @SerializedName("unit")
    var unit: String? = null

    @SerializedName("school_id")
    private var schoolId: Int = 0

    @SerializedName("updated_at")
    private var updatedAt: String? = null

    @SerializedName("district")
    private var district: District? = null

    @SerializedName("fee_id")
    private var feeId: Int = 0

    @SerializedName("school_name_en")
    var schoolNameEn: String? = null

    @SerializedName("logo")
    var logo: String? = null

    @SerializedName("id")
    private var id: Int = 0

    @SerializedName("district_id")
    private var districtId: Int = 0

    @SerializedName("name_en")
    var nameEn: String? = null

    /**
     * Two fees are equal only when all fourteen fields match by ==. The district comparison
     * therefore relies on District.equals, and two null strings count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SchoolFee) return false

        if (amount != other.amount) return false
        if (slugEn != other.slugEn) return false
        if (nameAr != other.nameAr) return false
        if (schoolNameAr != other.schoolNameAr) return false
        if (unit != other.unit) return false
        if (schoolId != other.schoolId) return false
        if (updatedAt != other.updatedAt) return false
        if (district != other.district) return false
        if (feeId != other.feeId) return false
        if (schoolNameEn != other.schoolNameEn) return false
        if (logo != other.logo) return false
        if (id != other.id) return false
        if (districtId != other.districtId) return false
        if (nameEn != other.nameEn) return false

        return true
    }

    /**
     * Folds each field in as result = 31 * result + fieldHash, in the same order as equals. A null
     * field adds 0, because Kotlin's hashCode on a nullable receiver returns 0 for null. Int
     * fields enter as their own value. Example: with amount 5 and every other field null or 0, the
     * result is 5 multiplied by 31 thirteen times, with Int overflow wrapping.
     */
    override fun hashCode(): Int {
        var result = amount
        result = 31 * result + slugEn.hashCode()
        result = 31 * result + nameAr.hashCode()
        result = 31 * result + schoolNameAr.hashCode()
        result = 31 * result + unit.hashCode()
        result = 31 * result + schoolId
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + district.hashCode()
        result = 31 * result + feeId
        result = 31 * result + schoolNameEn.hashCode()
        result = 31 * result + logo.hashCode()
        result = 31 * result + id
        result = 31 * result + districtId
        result = 31 * result + nameEn.hashCode()
        return result
    }

    /**
     * Lists all fourteen fields, the private ones included, and prints null fields as null.
     */
    override fun toString(): String {
        return "SchoolFee(amount=$amount, slugEn=$slugEn, nameAr=$nameAr, schoolNameAr=$schoolNameAr, unit=$unit, schoolId=$schoolId, updatedAt=$updatedAt, district=$district, feeId=$feeId, schoolNameEn=$schoolNameEn, logo=$logo, id=$id, districtId=$districtId, nameEn=$nameEn)"
    }


}
