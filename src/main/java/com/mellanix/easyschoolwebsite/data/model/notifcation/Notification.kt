/*
 * Holds one notification's payload parsed from JSON by Gson. getKind and getType both return key,
 * and the other getters expose the English name, message and slug.
 */
package com.mellanix.easyschoolwebsite.data.model.notifcation

import com.google.gson.annotations.SerializedName as b_2

data class Notification(
    @b_2("slug_en")
    var slugEn: String = "",
    @b_2("name_en")
    var nameEn: String = "",
    @b_2("msg")
    var msg: String = "",
    @b_2("key")
    var key: String = "",
    @b_2("id")
    var id: Int = 0,
    @b_2("rate")
    var rate: Int = 0,
    @b_2("image")
    var image: String = ""
) {
    fun getKind() = key
    fun getType() = key
    fun getTitle() = nameEn
    fun getBody() = msg
    fun getSlug() = slugEn
}
