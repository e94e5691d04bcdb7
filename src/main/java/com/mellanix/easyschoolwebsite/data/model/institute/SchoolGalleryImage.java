package com.mellanix.easyschoolwebsite.data.model.institute;

import ve.b_2;

/**
 * One gallery image. Only url is exposed.
 */
public class SchoolGalleryImage {

    @b_2("url")
    private String url;
    @b_2("id")
    private Integer id;
    @b_2("created_at")
    private String createdAt;
    @b_2("updated_at")
    private String updatedAt;

    public String getUrl() {
        return url;
    }
}
