/*
 * Gson model of one value of a facility, linked to its type through facility_type_id and carrying
 * an id, status, names and slugs.
 */
package com.mellanix.easyschoolwebsite.data.model.facilities;

import com.google.gson.annotations.SerializedName;

public class FacilityValue {

    @SerializedName("facility_type_id")
    private Integer facilityTypeId;
    @SerializedName("slug_en")
    private String slugEn;
    @SerializedName("status")
    private Integer status;
    @SerializedName("name_en")
    private String nameEn;
    @SerializedName("name_ar")
    private String nameAr;
    @SerializedName("slug_ar")
    private String slugAr;
    @SerializedName("id")
    private Integer id;

    public Integer getId() {
        return id;
    }

    public String getNameAr() {
        return nameAr;
    }

    /**
     * Returns nameEn when it is set and nameAr otherwise, so a value with only an Arabic name
     * still yields a name.
     */
    public String getDisplayName() {
        if( nameEn == null ){
            return nameAr;
        } else {
            return nameEn;
        }
    }
}
