/*
 * Gson target for a teacher entry in a search-by-name response, with id, image and name exposed
 * read-only.
 */
package com.mellanix.easyschoolwebsite.data.model.searchbyname;

import com.google.gson.annotations.SerializedName;

public class Teacher {

    @SerializedName("id")
    private Integer id;
    @SerializedName("image")
    private String image;
    /**
     * The field called name is filled from the name_en key; no Arabic name is mapped here.
     */
    @SerializedName("name_en")
    private String name;

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

}
