/*
 * Links a school id to a facility value id; Gson fills both fields, and no accessors are defined.
 */
package com.mellanix.easyschoolwebsite.data.model.institute;

import com.google.gson.annotations.SerializedName;

public class Pivot {

    @SerializedName("school_id")
    private Integer schoolId;
    @SerializedName("facility_value_id")
    private Integer facilityValueId;

}
