package com.mellanix.easyschoolwebsite.data.model.getfavorite;

import ve.b_2;

/**
 * Holds a school id and a user id and has no accessors.
 */
public class Pivot {
    @b_2("school_id")
    private Integer schoolId;
    @b_2("user_id")
    private Integer userId;
}
