package pelmevel.support;

import api.ApiService;

import api.ApiService;

import base.BasePresenter;

import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.data.model.facilities.Facility;
import com.mellanix.easyschoolwebsite.data.model.facilities.FacilityValue;

import java.util.ArrayList;
import java.util.List;

import repository.DataRepository;

public class FacilitiesPresenter extends BasePresenter {

    public ApiService adapter;
    public ApiService studentTypes;
    public DataRepository schoolTypes;
    public String title;
    public List<Integer> selectedIds;
    public int count;
    public PelmeVelView fragment;

    public FacilitiesPresenter(PelmeVelView fragment, ApiService adapter, ApiService allApiService, DataRepository allTypesClass) {
        super(1);
        this.fragment = fragment;
        this.studentTypes = allApiService;
        this.schoolTypes = allTypesClass;
        this.adapter = adapter;
        // Starts empty, so every item is unchecked until addSelectedIds runs.
        selectedIds = new ArrayList<>();
    }

    /**
     * Builds one k2.a_2 per FacilityValue. a is the id, b is getDisplayName when
     * getLocaleManager() is true and getNameAr otherwise, and c is true when the id is in
     * selectedIds.
     */
    public static List toViewItems(FacilitiesPresenter presenter, Facility studentTypes) {

        List<k2.a_2> viewItemList = new ArrayList<>();

        for (FacilityValue student : studentTypes.getFacilityValues()) {
            k2.a_2 item = new k2.a_2();
            item.a = student.getId();
            if (ApplicationClass.localeManager.getLocaleManager()) {
                item.b = (student.getDisplayName());
            } else {
                item.b = (student.getNameAr());
            }

            // List.contains is a linear scan, so the cost grows with values times selected ids.
            if (presenter.selectedIds.contains(student.getId()))
                item.c = true;
            else {
                item.c = false;
            }
            viewItemList.add(item);
        }
        return viewItemList;

    }

    /**
     * Appends without clearing, so repeated calls keep duplicate ids; contains still treats each
     * id as selected.
     */
    public final void addSelectedIds(List<com.mellanix.easyschoolwebsite.data.model.institute.Facility> facilities) {
        for (com.mellanix.easyschoolwebsite.data.model.institute.Facility facility : facilities) {
            selectedIds.add(facility.getId());
        }
    }
}
