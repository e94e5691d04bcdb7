/*
 * Gson target for a search-by-name response that groups its hits into schools, nurseries and
 * universities, all in the Institute shape, plus teachers in this package's Teacher shape.
 */
package com.mellanix.easyschoolwebsite.data.model.searchbyname;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SearchByName {
    /**
     * Each list starts null and stays null when its key is absent from the JSON, so callers of the
     * getters must check before iterating.
     */
    @SerializedName("schools")
    private List<Institute> schools = null;
    @SerializedName("nurseries")
    private List<Institute> nurseries = null;
    @SerializedName("universities")
    private List<Institute> universities = null;
    @SerializedName("teachers")
    private List<Teacher> teachers = null;


    public List<Institute> getNurseries() {
        return nurseries;
    }

    public List<Institute> getSchools() {
        return schools;
    }

    public List<Teacher> getTeachers() {
        return teachers;
    }

    public List<Institute> getUniversities() {
        return universities;
    }


}
