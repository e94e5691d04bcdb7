package com.mellanix.easyschoolwebsite.data.model.facilities;

import java.util.List;

import ve.b_2;

public class Facility {

    @b_2("name_en")
    private String nameEn;
    @b_2("name_ar")
    private String nameAr;
    @b_2("slug_en")
    private String slugEn;
    @b_2("facility_values")
    private List<FacilityValue> facilityValues = null;
    @b_2("id")
    private Integer id;
    @b_2("slug_ar")
    private String slugAr;

    public List<FacilityValue> getFacilityValues() {
        return facilityValues;
    }

    /**
     * Falls back to the Arabic name only when nameEn is null. An empty English name is still
     * returned.
     */
    public String getDisplayName() {
        if( nameEn == null ){
            return nameAr;
        } else {
            return nameEn;
        }
    }
}
