package com.mellanix.easyschoolwebsite.data.model.subjects;

import ve.b_2;

/**
 * A subject with Arabic and English names, as listed on a teacher.
 */
public class Subject {

    @b_2("id")
    private Integer id;
    @b_2("name_ar")
    private String nameAr;
    @b_2("name_en")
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
