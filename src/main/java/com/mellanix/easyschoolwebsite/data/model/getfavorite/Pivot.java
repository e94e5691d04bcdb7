/*
 * Holds the school and user ids that link a favorite entry; Gson fills them, and no getters exist.
 */
package com.mellanix.easyschoolwebsite.data.model.getfavorite;

import com.google.gson.annotations.SerializedName;

public class Pivot {
    @SerializedName("school_id")
    private Integer schoolId;
    @SerializedName("user_id")
    private Integer userId;
}
