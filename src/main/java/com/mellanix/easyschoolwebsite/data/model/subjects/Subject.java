/*
 * Gson target for one subject, holding its id and its Arabic and English names; the full teacher
 * model embeds a list of these.
 */
package com.mellanix.easyschoolwebsite.data.model.subjects;

import com.google.gson.annotations.SerializedName;

public class Subject {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name_ar")
    private String nameAr;
    @SerializedName("name_en")
    private String nameEn;

    public Integer getId() {
        return id;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getNameEn() {
        return nameEn;
    }

}
