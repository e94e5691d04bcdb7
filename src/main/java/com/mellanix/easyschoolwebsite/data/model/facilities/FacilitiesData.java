/*
 * Plain holder for a facility's name and data strings.
 */
package com.mellanix.easyschoolwebsite.data.model.facilities;

public class FacilitiesData {
    private String facilities_name, facilities_data;

    public String getFacilities_name() { return facilities_name; }
    public void setFacilities_name(String facilities_name) { this.facilities_name = facilities_name; }

    public String getFacilities_data() { return facilities_data; }
    public void setFacilities_data(String facilities_data) { this.facilities_data = facilities_data; }

    /**
     * These camelCase accessors read and write the same two fields as the snake_case ones above,
     * so a value set through either name is read back through the other.
     */
    public String getFacilitiesName() { return facilities_name; }
    public void setFacilitiesName(String facilities_name) { this.facilities_name = facilities_name; }

    public String getFacilitiesData() { return facilities_data; }
    public void setFacilitiesData(String facilities_data) { this.facilities_data = facilities_data; }

}
