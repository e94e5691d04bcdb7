/*
 * Groups the five per-category settings that the server returns under universities, schools,
 * teachers, jobs and nurseries, each parsed into a Setting.
 */
package com.mellanix.easyschoolwebsite.data.model.notificationsettings

import com.google.gson.annotations.SerializedName

data class NotificationSettings(

    @SerializedName("universities")
    var universities: Setting,

    @SerializedName("schools")
    var schools: Setting,

    @SerializedName("teachers")
    var teachers: Setting,

    @SerializedName("jobs")
    var jobs: Setting,

    @SerializedName("nurseries")
    var nurseries: Setting
)
