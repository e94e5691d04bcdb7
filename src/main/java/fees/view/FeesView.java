/*
 * Declares the display calls of a fees view: fee rows, counts, progress, errors, cities,
 * districts, titles and empty states, plus StringListCallback's list events. Its default methods
 * map a second set of names onto these, so callers using either set reach the same implementation.
 */
package fees.view;

import callbacks.StringListCallback;

import java.util.List;

public interface FeesView extends StringListCallback {
    void showMessage(String title, String msg);

    void showFeeItem(String certId, String name, String infromations, String date, String level, String city, String district, String fee);

    void showCount(int count);

    void showProgress();

    void showError(String message);

    void showCities(List<String> cities);

    void showDistricts(List<String> districts);

    void showFeeList(String certId, String name, String infromations, String date, String level, String city, String district, String fee);

    void showTitle(String str);

    void clearFees();

    void showEmpty();

    /**
     * The hide-loading method; AddInstitute runs it as clearFees.
     */
    void hideProgress();

    // The names the wizard's pages and result callbacks call this contract by.

    default void setSocialData(String studentNum, String admissionDate, String admissionUrl, String facebook, String linkedin, String youtube, String instagram, String website) {
        // Arguments pass through in order, so studentNum arrives as certId, admissionDate as name
        // and website as fee.
        showFeeItem(studentNum, admissionDate, admissionUrl, facebook, linkedin, youtube, instagram, website);
    }

    default void navigateTo(int step) {
        showCount(step);
    }

    /**
     * Certificates go to onItemsLoaded and levels to onItemsRefreshed, both from
     * StringListCallback.
     */
    default void setCertificates(List<String> certificates) {
        onItemsLoaded(certificates);
    }

    default void setEducationLevels(List<String> levels) {
        onItemsRefreshed(levels);
    }

    default void hideLoading() {
        clearFees();
    }

    default void onRequestSuccess() {
        showProgress();
    }

    default void onRequestError(String message) {
        showError(message);
    }
}
