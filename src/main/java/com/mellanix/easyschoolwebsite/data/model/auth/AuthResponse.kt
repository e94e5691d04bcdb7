/*
 * Holds the user record returned by authentication, which Gson fills from the SerializedName keys.
 * Six fields are public: image, name, id, email, the session token, and the firebase_id value
 * exposed as notificationId. The six private fields are read only by equals, hashCode and
 * toString, which all cover the twelve fields in the same order.
 */
package com.mellanix.easyschoolwebsite.data.model.auth

import com.mellanix.easyschoolwebsite.data.model.base.District

import com.google.gson.annotations.SerializedName

/**
 * The empty constructor lets Gson create the object with the defaults below, so a key absent from
 * the response leaves 0 or null.
 */
class AuthResponse() {
    @SerializedName("image")
    var image: String? = null

    @SerializedName("phone")
    private var phone: String? = null

    @SerializedName("district")
    private var district: District? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("district_id")
    private var districtId: Int = 0

    @SerializedName("email")
    var email: String? = null

    @SerializedName("country_id")
    private var countryId: Int = 0

    @SerializedName("city_id")
    private var cityId: Int = 0

    @SerializedName("phone_code")
    private var phoneCode: String? = null

    @SerializedName("token")
    var token: String? = null

    /**
     * The JSON key firebase_id is read into notificationId. The Kotlin name can change without
     * affecting parsing as long as the annotation keeps that key.
     */
    @SerializedName("firebase_id")
    var notificationId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AuthResponse) return false

        if (image != other.image) return false
        if (phone != other.phone) return false
        if (district != other.district) return false
        if (name != other.name) return false
        if (id != other.id) return false
        if (districtId != other.districtId) return false
        if (email != other.email) return false
        if (countryId != other.countryId) return false
        if (cityId != other.cityId) return false
        if (phoneCode != other.phoneCode) return false
        if (token != other.token) return false
        if (notificationId != other.notificationId) return false

        return true
    }

    /**
     * Null strings and a null district add 0 through Kotlin's nullable hashCode, and the Int
     * fields enter as themselves. Since the same twelve fields are used as in equals, two
     * responses that are equal always hash the same.
     */
    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + district.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + id
        result = 31 * result + districtId
        result = 31 * result + email.hashCode()
        result = 31 * result + countryId
        result = 31 * result + cityId
        result = 31 * result + phoneCode.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + notificationId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AuthResponse(image=$image, phone=$phone, district=$district, name=$name, id=$id, districtId=$districtId, email=$email, countryId=$countryId, cityId=$cityId, phoneCode=$phoneCode, token=$token, notificationId=$notificationId)"
    }


}
