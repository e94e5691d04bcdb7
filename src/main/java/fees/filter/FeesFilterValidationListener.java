/*
 * Receives the outcome of validating the fees filter form. A failure shows each error on its
 * spinner or as a toast. A success reads the four spinners and turns them into filter ids, a level
 * key, a sort column and order, and readable tags. It then closes the filter sheet, writes those
 * values into the host Fees screen's presenter, clears the shown list and starts loading again.
 */
package fees.filter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.data.model.base.City;
import com.mellanix.easyschoolwebsite.data.model.base.District;
import fees.FeesPresenter;
import com.mellanix.easyschoolwebsite.ui.fees.Fees;
import com.mellanix.easyschoolwebsite.ui.feesfilter.FeesFilterFragment;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FeesFilterValidationListener implements Validator.ValidationListener {

    public final FeesFilterFragment fragment;

    public FeesFilterValidationListener(FeesFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            // Only the first failed rule's message is shown for each field.
            String message = error.getFailedRules().get(0).getMessage(fragment.getContext());
            // Display error messages
            if (view instanceof AppCompatSpinner) {
                // The error goes on the spinner's selected row view, which must be an
                // AppCompatTextView for the cast to hold.
                AppCompatSpinner spinner = (AppCompatSpinner) view;
                ((AppCompatTextView) spinner.getSelectedView())
                        .setError(message);
            } else {
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        FeesFilterPresenter presenter = fragment.presenter;
        City city = (City) fragment.citiesspinner.getSelectedItem();
        District district = (District) fragment.districtspinner.getSelectedItem();
        String schoolLevel = (String) fragment.levelsspinner.getSelectedItem();
        int sortBy = fragment.sortbyspinner.getSelectedItemPosition();
        Context context = fragment.getContext();
        Objects.requireNonNull(presenter);
        int citiId;
        int districtId;
        String sClass;
        ArrayList<String> tags = new ArrayList<>();
        String city_id = "";
        String district_id = "";
        String school_level = "";
        String sort_by = "";
        String order_by = "";
        // A selected city with id 12 gives city_id "12" and adds its name as a tag.
        if (city != null) {
            citiId = city.getId();
            city_id = String.valueOf(citiId);
            // getLocaleManager() returning true selects the English name for the tag, false the
            // Arabic one.
            if (ApplicationClass.localeManager.getLocaleManager()) {
                tags.add(city.getNameEn());
            } else {
                tags.add(city.getNameAr());
            }
        }
        // The id check excludes the placeholder district, whose id is 0, so it adds neither an id
        // nor a tag.
        if (district != null && district.getId() > 0) {
            districtId = district.getId();
            district_id = String.valueOf(districtId);
            if (ApplicationClass.localeManager.getLocaleManager()) {
                tags.add(district.getNameEn());
            } else {
                tags.add(district.getNameAr());
            }
        }
        // The displayed level name is looked up in levelNames; the mapped value becomes
        // school_level and the displayed name the tag. A name with no mapping adds neither.
        if (schoolLevel != null && (sClass = presenter.levelNames.get(schoolLevel)) != null) {
            school_level = sClass;
            tags.add(schoolLevel);
        }


        // Position 0 matches no case and leaves sort_by and order_by empty, so the defaults below
        // apply.
        switch (sortBy) {
            case 1:
                tags.add(context.getString(R.string.low_price_first));
                sort_by = "amount";
                order_by = "ASC";
                break;
            case 2:
                tags.add(context.getString(R.string.high_price_first));
                sort_by = "amount";
                order_by = "DESC";
                break;
            case 3:
                tags.add(context.getString(R.string.new_updated_first));
                sort_by = "updated_at";
                order_by = "ASC";
                break;
            case 4:
                tags.add(context.getString(R.string.last_updated_first));
                sort_by = "updated_at";
                order_by = "DESC";
                break;
        }


        FeesFilterFragment filterView = (FeesFilterFragment) presenter.view;
        filterView.dismiss();
        // The fragment's listener must be the Fees activity; its presenter receives the filter
        // state set below.
        Fees activity = ((Fees) filterView.listener);
        activity.institutes.clear();
        FeesPresenter parentPresenter = activity.presenter;
        parentPresenter.tags = tags;
        parentPresenter.cityId = city_id;
        parentPresenter.page = 1;
        // Empty filter values are stored as null instead of empty strings; city, district and
        // level all follow this rule.
        if (parentPresenter.cityId.isEmpty())
            parentPresenter.cityId = null;

        parentPresenter.districtId = district_id;
        if (parentPresenter.districtId.isEmpty())
            parentPresenter.districtId = null;

        parentPresenter.schoolLevel = school_level;
        if (parentPresenter.schoolLevel.isEmpty())
            parentPresenter.schoolLevel = null;

        parentPresenter.sortBy = sort_by;
        // With no sort chosen at position 0, the order falls back to updated_at DESC, the same as
        // the last-updated-first option at position 4.
        if (parentPresenter.sortBy.isEmpty())
            parentPresenter.sortBy = "updated_at";

        parentPresenter.orderBy = order_by;
        if (parentPresenter.orderBy.isEmpty())
            parentPresenter.orderBy = "DESC";

        Fees view = (Fees) activity.presenter.view;
        // The list is cleared and the adapter notified before loadFees runs, so old rows are gone
        // while new ones load.
        view.institutes.clear();
        view.feesAdapter.notifyDataSetChanged();
        activity.presenter.loadFees();
    }
}
