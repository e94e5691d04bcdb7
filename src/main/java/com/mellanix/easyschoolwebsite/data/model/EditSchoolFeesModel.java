/*
 * Plain holder for one editable fee row; name, value and currency are all strings set through
 * setters with no JSON mapping, so value is never parsed as a number.
 */
package com.mellanix.easyschoolwebsite.data.model;

public class EditSchoolFeesModel {
    private String name,value,currency;

    public String getCurrency() {
        return currency;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
