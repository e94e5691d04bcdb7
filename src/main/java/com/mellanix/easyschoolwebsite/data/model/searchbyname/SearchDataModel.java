/*
 * Flat, mutable record holding one search result's id, name, slug and InstitutionType, filled
 * through setters and carrying no SerializedName tags.
 */
package com.mellanix.easyschoolwebsite.data.model.searchbyname;

import com.mellanix.easyschoolwebsite.utilities.InstitutionType;

public class SearchDataModel {
    /**
     * Primitive int, so it defaults to 0; passing a null Integer such as Institute.getId() into
     * setId throws on unboxing.
     */
    private int id;
    private String name;
    private String slug;
    private String image;
    private InstitutionType type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public InstitutionType getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setType(InstitutionType type) {
        this.type = type;
    }



}
