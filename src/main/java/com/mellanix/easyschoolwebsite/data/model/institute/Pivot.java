package com.mellanix.easyschoolwebsite.data.model.institute;

import ve.b_2;

/**
 * Holds a school id and a facility value id and has no accessors.
 */
public class Pivot {

    @b_2("school_id")
    private Integer schoolId;
    @b_2("facility_value_id")
    private Integer facilityValueId;

}
