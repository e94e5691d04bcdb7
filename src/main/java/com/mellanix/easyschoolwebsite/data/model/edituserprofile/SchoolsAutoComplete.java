/*
 * Pairs a school id with its English and Arabic names from JSON; only the id and the English name
 * have getters.
 */
package com.mellanix.easyschoolwebsite.data.model.edituserprofile;

import com.google.gson.annotations.SerializedName;

public class SchoolsAutoComplete {

    @SerializedName("name_en")
    private String nameEn;
    @SerializedName("name_ar")
    private String nameAr;
    @SerializedName("id")
    private Integer id;

    public Integer getId() {
        return id;
    }

    public String getNameEn() {
        return nameEn;
    }
}
