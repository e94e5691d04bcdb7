/*
 * Gson target for one institute entry in a search-by-name response, mapping snake_case keys such
 * as name_ar and slug_en onto fields. The class offers only getters, so Gson fills the fields by
 * reflection.
 */
package com.mellanix.easyschoolwebsite.data.model.searchbyname;

import com.google.gson.annotations.SerializedName;

public class Institute {

    /**
     * id is an Integer, so a missing key yields null rather than 0.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("logo")
    private String logo;
    @SerializedName("name_ar")
    private String nameAr;
    @SerializedName("name_en")
    private String nameEn;
    @SerializedName("slug_en")
    private String slugEn;

    public Integer getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getSlugEn() {
        return slugEn;
    }

}
