package com.mellanix.easyschoolwebsite.data.model.institute;

import ve.b_2;

/**
 * Only the Arabic and English names have getters, and there is no display-name fallback here.
 */
public class FacilityType {
    @b_2("created_at")
    private String createdAt;
    @b_2("name_ar")
    private String nameAr;
    @b_2("name_fr")
    private String nameFr;
    @b_2("name_en")
    private String nameEn;
    @b_2("slug_en")
    private String slugEn;
    @b_2("id")
    private Integer id;
    @b_2("slug_ar")
    private String slugAr;
    @b_2("updated_at")
    private String updatedAt;

    public String getNameAr() {
        return nameAr;
    }

    public String getNameEn() {
        return nameEn;
    }
}
