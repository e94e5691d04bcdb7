/*
 * Plain holder pairing a name with a logo string, set through setters with no JSON mapping.
 */
package com.mellanix.easyschoolwebsite.data.model.institute;

public class NameAndImage {

    private String name,logo;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }
}
