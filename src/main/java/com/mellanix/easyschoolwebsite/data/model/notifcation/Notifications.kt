package com.mellanix.easyschoolwebsite.data.model.notifcation

import com.google.gson.annotations.SerializedName

/**
 * The id here is a String, unlike the Int id of the nested Notification.
 */
data class Notifications(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("data")
    var data: Notification = Notification(),
    @SerializedName("created_at")
    var createdAt: String = "",
    @SerializedName("read_at")
    var readAt: String = ""
)
