/*
 * Gson model of a facility type with names in three languages, slugs, id and timestamps; only the
 * Arabic and English names have getters, and no fallback between them is applied here.
 */
package com.mellanix.easyschoolwebsite.data.model.institute;

import com.google.gson.annotations.SerializedName;

public class FacilityType {
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("name_ar")
    private String nameAr;
    @SerializedName("name_fr")
    private String nameFr;
    @SerializedName("name_en")
    private String nameEn;
    @SerializedName("slug_en")
    private String slugEn;
    @SerializedName("id")
    private Integer id;
    @SerializedName("slug_ar")
    private String slugAr;
    @SerializedName("updated_at")
    private String updatedAt;

    public String getNameAr() {
        return nameAr;
    }

    public String getNameEn() {
        return nameEn;
    }
}
