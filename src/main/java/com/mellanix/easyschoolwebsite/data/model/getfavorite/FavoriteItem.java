/*
 * Gson model of a favorited school as returned in JSON: contact and social links, multilingual
 * names, slugs, about texts and addresses, location, counters, a nested rating and a pivot of
 * school and user ids. Only the about texts, id, logo, names and English slug have getters; the
 * remaining fields are filled by Gson and not read here.
 */
package com.mellanix.easyschoolwebsite.data.model.getfavorite;

import com.google.gson.annotations.SerializedName;

public class FavoriteItem {
    @SerializedName("views")
    private Integer views;
    @SerializedName("show")
    private Integer show;
    @SerializedName("about_en")
    private String aboutEn;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("phone")
    private String phone;
    @SerializedName("name_fr")
    private String nameFr;
    /**
     * Latitude and longitude are boxed Doubles, so a missing coordinate is null rather than 0.0.
     */
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("website")
    private String website;
    @SerializedName("marker")
    private String marker;
    @SerializedName("slug_fr")
    private String slugFr;
    @SerializedName("about_fr")
    private String aboutFr;
    @SerializedName("instagram")
    private String instagram;
    @SerializedName("name_en")
    private String nameEn;
    @SerializedName("logo")
    private String logo;
    /**
     * The JSON key is the capitalized "Rate", unlike the other snake_case keys, and must match
     * exactly for Gson to fill it.
     */
    @SerializedName("Rate")
    private Rate rate;
    @SerializedName("verified")
    private Integer verified;
    @SerializedName("admission_url")
    private String admissionUrl;
    @SerializedName("address_ar")
    private String addressAr;
    @SerializedName("facebook")
    private String facebook;
    @SerializedName("admission_date")
    private String admissionDate;
    @SerializedName("region")
    private Integer region;
    @SerializedName("youtube")
    private String youtube;
    @SerializedName("slug_en")
    private String slugEn;
    /**
     * The googleplus key is stored under the shorter field name google.
     */
    @SerializedName("googleplus")
    private String google;
    @SerializedName("active")
    private Integer active;
    @SerializedName("name_ar")
    private String nameAr;
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("address_en")
    private String addressEn;
    @SerializedName("address_fr")
    private String addressFr;
    @SerializedName("id")
    private Integer id;
    @SerializedName("email")
    private String email;
    @SerializedName("linkedin")
    private String linkedin;
    @SerializedName("about_ar")
    private String aboutAr;
    /**
     * Held as a string, so a student count is not parsed as a number.
     */
    @SerializedName("student_num")
    private String studentNum;
    @SerializedName("district_id")
    private Integer districtId;
    @SerializedName("slug_ar")
    private String slugAr;
    @SerializedName("pivot")
    private Pivot pivot;
    /**
     * Typed as Object, so Gson fills it with whatever JSON value arrives, such as a string, a
     * number or null, without a fixed type.
     */
    @SerializedName("activation_code")
    private Object activationCode;

    public String getAboutAr() {
        return aboutAr;
    }

    public String getAboutEn() {
        return aboutEn;
    }

    public String getAboutFr() {
        return aboutFr;
    }

    public Integer getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameFr() {
        return nameFr;
    }

    public String getSlugEn() {
        return slugEn;
    }
}
