package com.mellanix.easyschoolwebsite.data.model.edituserprofile;

import ve.b_2;

/**
 * Only id and nameEn have getters. nameAr is stored but never read here.
 */
public class SchoolsAutoComplete {

    @b_2("name_en")
    private String nameEn;
    @b_2("name_ar")
    private String nameAr;
    @b_2("id")
    private Integer id;

    public Integer getId() {
        return id;
    }

    public String getNameEn() {
        return nameEn;
    }
}
