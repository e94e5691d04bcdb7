package com.mellanix.easyschoolwebsite.data.model.getfavorite;

import ve.b_2;

/**
 * A favourited school record. Only the about texts, the names, id, logo and the English slug have
 * getters; the other fields are stored but not read here.
 */
public class FavoriteItem {
    @b_2("views")
    private Integer views;
    @b_2("show")
    private Integer show;
    @b_2("about_en")
    private String aboutEn;
    @b_2("created_at")
    private String createdAt;
    @b_2("phone")
    private String phone;
    @b_2("name_fr")
    private String nameFr;
    /**
     * Boxed Double, so it stays null when absent. Check it before unboxing.
     */
    @b_2("latitude")
    private Double latitude;
    @b_2("website")
    private String website;
    @b_2("marker")
    private String marker;
    @b_2("slug_fr")
    private String slugFr;
    @b_2("about_fr")
    private String aboutFr;
    @b_2("instagram")
    private String instagram;
    @b_2("name_en")
    private String nameEn;
    @b_2("logo")
    private String logo;
    @b_2("Rate")
    private Rate rate;
    @b_2("verified")
    private Integer verified;
    @b_2("admission_url")
    private String admissionUrl;
    @b_2("address_ar")
    private String addressAr;
    @b_2("facebook")
    private String facebook;
    @b_2("admission_date")
    private String admissionDate;
    @b_2("region")
    private Integer region;
    @b_2("youtube")
    private String youtube;
    @b_2("slug_en")
    private String slugEn;
    @b_2("googleplus")
    private String google;
    @b_2("active")
    private Integer active;
    @b_2("name_ar")
    private String nameAr;
    @b_2("longitude")
    private Double longitude;
    @b_2("updated_at")
    private String updatedAt;
    @b_2("address_en")
    private String addressEn;
    @b_2("address_fr")
    private String addressFr;
    @b_2("id")
    private Integer id;
    @b_2("email")
    private String email;
    @b_2("linkedin")
    private String linkedin;
    @b_2("about_ar")
    private String aboutAr;
    @b_2("student_num")
    private String studentNum;
    @b_2("district_id")
    private Integer districtId;
    @b_2("slug_ar")
    private String slugAr;
    @b_2("pivot")
    private Pivot pivot;
    /**
     * Declared as Object, so no particular value type is assumed.
     */
    @b_2("activation_code")
    private Object activationCode;

    /**
     * Each language has its own getter. The caller picks one, with no fallback like
     * getDisplayName.
     */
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
