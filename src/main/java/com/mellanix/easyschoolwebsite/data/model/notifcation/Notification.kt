package com.mellanix.easyschoolwebsite.data.model.notifcation

import com.google.gson.annotations.SerializedName

/**
 * Payload nested under "data" in Notifications; missing values fall back to empty or 0.
 */
data class Notification(
    @SerializedName("slug_en")
    var slugEn: String = "",
    @SerializedName("name_en")
    var nameEn: String = "",
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("key")
    var key: String = "",
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("rate")
    var rate: Int = 0,
    @SerializedName("image")
    var image: String = ""
) {
    fun getKind() = key
    fun getType() = key
    fun getTitle() = nameEn
    fun getBody() = msg
    fun getSlug() = slugEn
}
