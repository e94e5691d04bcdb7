/*
 * Wraps a Notification payload with its id and its created and read timestamps, all kept as raw
 * strings.
 */
package com.mellanix.easyschoolwebsite.data.model.notifcation

import com.google.gson.annotations.SerializedName as b_2

data class Notifications(
    @b_2("id")
    var id: String = "",
    @b_2("data")
    var data: Notification = Notification(),
    @b_2("created_at")
    var createdAt: String = "",
    @b_2("read_at")
    var readAt: String = ""
)
