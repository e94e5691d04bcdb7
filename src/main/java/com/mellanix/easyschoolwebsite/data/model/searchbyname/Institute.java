package com.mellanix.easyschoolwebsite.data.model.searchbyname;

import ve.b_2;

/**
 * Holds one school, nursery or university entry from a name search; the name comes in Arabic and
 * English forms.
 */
public class Institute {

    @b_2("id")
    private Integer id;
    @b_2("logo")
    private String logo;
    @b_2("name_ar")
    private String nameAr;
    @b_2("name_en")
    private String nameEn;
    @b_2("slug_en")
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
