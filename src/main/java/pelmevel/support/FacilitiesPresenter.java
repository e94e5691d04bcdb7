/*
 * Holds state for the facilities screen: the view, API services, a data repository and the list of
 * selected facility ids. addSelectedIds fills that list from an institute's facilities, and
 * toViewItems later reads it to build checkable items, so ids must be added before items are
 * built. Several fields point at the same objects: view and fragment share one view, studentTypes
 * and api one service, and schoolTypes and dataRepository one repository.
 */
package pelmevel.support;

import api.ApiService;

import api.ApiService;

import base.BasePresenter;
import com.androidbuts.multispinnerfilter.KeyPairBoolData;

import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.data.model.facilities.Facility;
import com.mellanix.easyschoolwebsite.data.model.facilities.FacilityValue;

import java.util.ArrayList;
import java.util.List;

import repository.DataRepository;

public class FacilitiesPresenter extends BasePresenter {

    public ApiService studentTypes;
    public DataRepository schoolTypes;
    public String title;
    public List<Integer> selectedIds;
    public int count;
    public PelmeVelView fragment;
    public PelmeVelView view;
    public ApiService lookupService;
    public ApiService api;
    public DataRepository dataRepository;
    public String key;
    public int instituteId;
    public List<Integer> currentIds;

    public FacilitiesPresenter(PelmeVelView fragment, ApiService adapter, ApiService allApiService, DataRepository allTypesClass) {
        super(1);
        this.fragment = fragment;
        this.studentTypes = allApiService;
        this.schoolTypes = allTypesClass;
        selectedIds = new ArrayList<>();
        this.view = fragment;
        this.lookupService = adapter;
        this.api = allApiService;
        this.dataRepository = allTypesClass;
        // currentIds and selectedIds refer to one list, so ids added through either name are seen
        // by both.
        this.currentIds = selectedIds;
    }

    /**
     * Builds one KeyPairBoolData per FacilityValue, in order, keyed by id. The label is
     * getDisplayName when the locale manager returns true and getNameAr otherwise. An item is
     * selected when its id is in presenter.selectedIds; with selectedIds [3, 7], values with ids
     * 3, 5 and 7 get flags true, false and true.
     */
    public static List toViewItems(FacilitiesPresenter presenter, Facility studentTypes) {

        List<KeyPairBoolData> viewItemList = new ArrayList<>();

        for (FacilityValue student : studentTypes.getFacilityValues()) {
            KeyPairBoolData item = new KeyPairBoolData();
            item.id = student.getId();
            if (ApplicationClass.localeManager.getLocaleManager()) {
                item.name = (student.getDisplayName());
            } else {
                item.name = (student.getNameAr());
            }

            if (presenter.selectedIds.contains(student.getId()))
                item.isSelected = true;
            else {
                item.isSelected = false;
            }
            viewItemList.add(item);
        }
        return viewItemList;

    }

    /**
     * Appends ids without checking for duplicates, so passing the same list twice adds each id
     * twice; contains still finds them.
     */
    public final void addSelectedIds(List<com.mellanix.easyschoolwebsite.data.model.institute.Facility> facilities) {
        for (com.mellanix.easyschoolwebsite.data.model.institute.Facility facility : facilities) {
            selectedIds.add(facility.getId());
        }
    }

    public final void addCurrentIds(List<com.mellanix.easyschoolwebsite.data.model.institute.Facility> facilities) {
        addSelectedIds(facilities);
    }
}
