package com.mellanix.easyschoolwebsite.data.model.searchbyname;

import java.util.List;

import ve.b_2;

/**
 * One name-search result, with a separate list for each kind of match. Any list may be null, so
 * callers must check before iterating.
 */
public class SearchByName {
    @b_2("schools")
    private List<Institute> schools = null;
    @b_2("nurseries")
    private List<Institute> nurseries = null;
    @b_2("universities")
    private List<Institute> universities = null;
    @b_2("teachers")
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
