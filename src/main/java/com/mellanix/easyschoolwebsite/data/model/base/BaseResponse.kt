/*
 * Gson-mapped response envelope wrapping payload D with a nullable message, a success flag and a
 * status code.
 */
package com.mellanix.easyschoolwebsite.data.model.base

import com.google.gson.annotations.SerializedName

data class BaseResponse<D>(
    @SerializedName("message")
    var message: String?,
    @SerializedName("data")
    var data: D,
    @SerializedName("success")
    var isSuccess: Boolean,
    @SerializedName("status")
    var status: Int
)
