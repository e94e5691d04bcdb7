/*
 * Gson model of a fee entry that maps snake_case JSON keys to fields; only amount, names, type and
 * unit have getters, and the remaining fields are filled by Gson alone.
 */
package com.mellanix.easyschoolwebsite.data.model;

import com.google.gson.annotations.SerializedName;

public class Fee {
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("school_id")
    private Integer schoolId;
    @SerializedName("name_ar")
    private String nameAr;
    @SerializedName("name_fr")
    private String nameFr;
    @SerializedName("amount")
    private Integer amount;
    @SerializedName("unit")
    private String unit;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("name_en")
    private String nameEn;
    @SerializedName("type")
    private String type;
    @SerializedName("name")
    private String name;
    @SerializedName("id")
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

    /**
     * Returns the same type field as getType.
     */
    public String getAction() {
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
