/*
 * Gson model of one gallery image with an id and timestamps; only the url is exposed through a
 * getter.
 */
package com.mellanix.easyschoolwebsite.data.model.institute;

import com.google.gson.annotations.SerializedName;

public class SchoolGalleryImage {

    @SerializedName("url")
    private String url;
    @SerializedName("id")
    private Integer id;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;

    public String getUrl() {
        return url;
    }
}
