package com.mellanix.easyschoolwebsite.data.model.facilities;

import ve.b_2;

public class FacilityValue {

    @b_2("facility_type_id")
    private Integer facilityTypeId;
    @b_2("slug_en")
    private String slugEn;
    @b_2("status")
    private Integer status;
    @b_2("name_en")
    private String nameEn;
    @b_2("name_ar")
    private String nameAr;
    @b_2("slug_ar")
    private String slugAr;
    @b_2("id")
    private Integer id;

    public Integer getId() {
        return id;
    }

    public String getNameAr() {
        return nameAr;
    }

    /**
     * Uses the same fallback as Facility: nameAr is used only for a null nameEn, and an empty
     * nameEn is returned as is.
     */
    public String getDisplayName() {
        if( nameEn == null ){
            return nameAr;
        } else {
            return nameEn;
        }
    }
}
