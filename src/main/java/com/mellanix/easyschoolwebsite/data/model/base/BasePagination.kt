/*
 * Gson-mapped page wrapper holding data of type D with current and last page numbers; last page
 * also accepts key lastPage.
 */
package com.mellanix.easyschoolwebsite.data.model.base

import com.google.gson.annotations.SerializedName

data class BasePagination<D>(
    @SerializedName("data")
    var data: D,
    @SerializedName("current_page")
    var currentPage: Int,
    @SerializedName(value = "last_page", alternate = ["lastPage"])
    var lastPage: Int
)
