/*
 * A primitive double, so a missing school rating reads as 0.0, not null.
 */
package com.mellanix.easyschoolwebsite.data.model.getfavorite;

import com.google.gson.annotations.SerializedName;

public class Rate {
    @SerializedName("school")
    private double school;
}
