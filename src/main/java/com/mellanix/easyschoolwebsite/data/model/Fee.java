package com.mellanix.easyschoolwebsite.data.model;

import ve.b_2;

/**
 * The Integer fields are boxed and stay null if never set, so unboxing a missing amount throws.
 * Only amount, type and unit have setters.
 */
public class Fee {
    @b_2("created_at")
    private String createdAt;
    @b_2("school_id")
    private Integer schoolId;
    @b_2("name_ar")
    private String nameAr;
    @b_2("name_fr")
    private String nameFr;
    @b_2("amount")
    private Integer amount;
    @b_2("unit")
    private String unit;
    @b_2("updated_at")
    private String updatedAt;
    @b_2("name_en")
    private String nameEn;
    @b_2("type")
    private String type;
    @b_2("name")
    private String name;
    @b_2("id")
    private Integer id;

    public Integer getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
