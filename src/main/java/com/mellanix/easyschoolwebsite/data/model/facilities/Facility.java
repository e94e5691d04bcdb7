/*
 * Gson model of a facility with English and Arabic names and slugs and a nested list of
 * FacilityValue entries.
 */
package com.mellanix.easyschoolwebsite.data.model.facilities;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Facility {

    @SerializedName("name_en")
    private String nameEn;
    @SerializedName("name_ar")
    private String nameAr;
    @SerializedName("slug_en")
    private String slugEn;
    @SerializedName("facility_values")
    private List<FacilityValue> facilityValues = null;
    @SerializedName("id")
    private Integer id;
    @SerializedName("slug_ar")
    private String slugAr;

    public List<FacilityValue> getFacilityValues() {
        return facilityValues;
    }

    /**
     * Falls back to nameAr only when nameEn is null; an empty English name is returned as is.
     */
    public String getDisplayName() {
        if( nameEn == null ){
            return nameAr;
        } else {
            return nameEn;
        }
    }
}
