/*
 * Thin repository over the API client inherited from BasePresenter. Each method returns the
 * client's Observable unchanged and does not subscribe, so the caller chooses threads and
 * subscribes. Several methods are aliases: fetchFilters returns the cities call, and
 * updateInstitute and updateSubjects both send the same edit request as updateBasicInfo.
 */
package api;

import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.data.model.base.BasePagination;
import com.mellanix.easyschoolwebsite.data.model.base.BaseResponse;
import com.mellanix.easyschoolwebsite.data.model.base.City;
import com.mellanix.easyschoolwebsite.data.model.base.District;
import com.mellanix.easyschoolwebsite.data.model.facilities.Facility;
import com.mellanix.easyschoolwebsite.data.model.institute.Institute;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;

import io.reactivex.rxjava3.core.Observable;

/**
 * The repository of the location, facility, filter and edit-request calls.
 */
public class ApiService extends BasePresenter {

    public ApiService() {
        super(0);
    }

    public Observable<BaseResponse<List<City>>> getCities(int countryId) {
        return getApi().getCities(countryId);
    }

    public Observable<BaseResponse<List<City>>> fetchFilters(int countryId) {
        return getCities(countryId);
    }

    public Observable<BaseResponse<List<District>>> getDistricts(int cityId) {
        return getApi().getDistricts(cityId);
    }

    public Observable<BaseResponse<List<Facility>>> getFacilities() {
        return getApi().getFacilities();
    }

    /**
     * City, district and facility slugs are of the app's current language, so they go into that
     * language's query names.
     */
    public Observable<BaseResponse<BasePagination<List<Institute>>>> filterInstitutes(int page, String type, String from, String to,
            String city, String allDistrict, String district, List<String> facilities) {
        // The facility slugs are copied into a new ArrayList before they are passed on. A null
        // list stays null.
        ArrayList<String> facilitySlugs = facilities == null ? null : new ArrayList<>(facilities);
        // In English, a city slug such as "cairo" goes into the fifth argument and the sixth is
        // null. Otherwise the same slug goes into the sixth argument. District and facilities are
        // split between their two slots in the same way. Page, type, from, to and allDistrict are
        // passed unchanged in both branches.
        if (ApplicationClass.localeManager.isEnglish()) {
            return getApi().filterInstitutes(page, type, from, to, city, null, allDistrict, district, null, facilitySlugs, null);
        }
        return getApi().filterInstitutes(page, type, from, to, null, city, allDistrict, null, district, null, facilitySlugs);
    }

    /**
     * modelType, modelId and column pick one field of one record, and value is its new content.
     * userId is sent alongside them.
     */
    public Observable<BaseResponse<String>> updateBasicInfo(String userId, String modelType, int modelId, String column, String value) {
        return getApi().requestEditParams(userId, modelType, modelId, column, value);
    }

    public Observable<BaseResponse<String>> updateInstitute(String userId, String modelType, int modelId, String column, String value) {
        return updateBasicInfo(userId, modelType, modelId, column, value);
    }

    public Observable<BaseResponse<String>> updateSubjects(String userId, String modelType, int modelId, String column, String value) {
        return updateBasicInfo(userId, modelType, modelId, column, value);
    }
}
