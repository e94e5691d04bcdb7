package com.mellanix.easyschoolwebsite.data.model.searchbyname;

import ve.b_2;

/**
 * Search-result teacher. Only the English name is kept, in the name field.
 */
public class Teacher {

    @b_2("id")
    private Integer id;
    @b_2("image")
    private String image;
    @b_2("name_en")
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
