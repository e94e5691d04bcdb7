/*
 * Handles the result of validating the school filter form. On failure, the first rule message of
 * each error goes onto the failing spinner's selected row, or into a long toast for other views.
 * On success it logs a filter analytics event and then starts FilterResultsActivity with the
 * chosen city, district, fee range and facilities, picking English or Arabic slugs from the app
 * locale.
 */
package app.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.data.model.base.City;
import com.mellanix.easyschoolwebsite.data.model.base.District;
import com.mellanix.easyschoolwebsite.ui.filter.FilterMainFragment;
import com.mellanix.easyschoolwebsite.ui.filterResults.FilterResultsActivity;
import com.mellanix.easyschoolwebsite.utilities.InstitutionType;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import app.callbacks.BundleFactory;

import java.util.ArrayList;
import java.util.List;

public class FilterSearchListener implements Validator.ValidationListener {

    public final FilterMainFragment fragment;

    public FilterSearchListener(FilterMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            // Only the first failed rule of each view is reported.
            String message = error.getFailedRules().get(0).getMessage(fragment.getContext());

            if (view instanceof AppCompatSpinner) {
                // This needs the spinner's row view to be an AppCompatTextView; any other row
                // layout throws ClassCastException.
                AppCompatTextView selectedView = (AppCompatTextView) ((AppCompatSpinner) view).getSelectedView();
                selectedView.setError(message);
            }
            else{
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onValidationSucceeded() {

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(fragment.getContext());
        // The analytics bundle holds the type, from and to only when filled, the city and district
        // ids, and the facility ids as text.
        Bundle bundle = BundleFactory.create("type", "SCHOOL");
        if (!fragment.from.getText().toString().isEmpty()) {
            // parseInt throws NumberFormatException on non-numeric text; for example "1500" is
            // logged as the int 1500, while the intent below carries the same value as a string.
            bundle.putInt("from", Integer.parseInt(fragment.from.getText().toString()));
        }
        if (!fragment.to.getText().toString().isEmpty()) {
            bundle.putInt("to", Integer.parseInt(fragment.to.getText().toString()));
        }
        // Spinner item ids are long and are narrowed to int here.
        bundle.putInt("city_id", (int) fragment.citiesspinner.getSelectedItemId());
        bundle.putInt("district_id", (int) fragment.districtspinner.getSelectedItemId());
        // Stored as the toString() text of selectedFacilityIds rather than as a list.
        bundle.putString("facilities_ids", fragment.selectedFacilityIds.toString());
        analytics.logEvent("filter", bundle);

        Intent intent;
        intent = new Intent(fragment.getActivity(), FilterResultsActivity.class);
        intent.putExtra("type", InstitutionType.SCHOOL);
        // Position 0 is the prompt row, so no city extra is sent until a real city is chosen.
        if (fragment.citiesspinner.getSelectedItemPosition() > 0) {
            if (ApplicationClass.localeManager.isEnglish()) {
                intent.putExtra("city", ((City) fragment.citiesspinner.getSelectedItem()).getSlugEn());
                intent.putExtra("city_tag", ((City) fragment.citiesspinner.getSelectedItem()).getSlugEn());
            }
            else {
                intent.putExtra("city", ((City) fragment.citiesspinner.getSelectedItem()).getSlugAr());
                intent.putExtra("city_tag", ((City) fragment.citiesspinner.getSelectedItem()).getSlugAr());
            }
        }

        // Positions 0 and 1 both send the all-districts label; from position 2 on, the selected
        // district's slug is sent, so position 2 sends the slug of the item at index 2.
        if (2 > fragment.districtspinner.getSelectedItemPosition()) {
            intent.putExtra("District", fragment.getString(R.string.all_districts));
            intent.putExtra("District_tag", fragment.getString(R.string.all_districts));
        } else {
            if (ApplicationClass.localeManager.isEnglish()) {
                intent.putExtra("District", ((District) fragment.districtspinner.getSelectedItem()).getSlugEn());
                intent.putExtra("District_tag", ((District) fragment.districtspinner.getSelectedItem()).getSlugEn());
            }
            else {
                intent.putExtra("District", ((District) fragment.districtspinner.getSelectedItem()).getSlugAr());
                intent.putExtra("District_tag", ((District) fragment.districtspinner.getSelectedItem()).getSlugAr());
            }
        }

        if (!fragment.from.getText().toString().isEmpty()) {
            intent.putExtra("from", fragment.from.getText().toString());
        }
        if (!fragment.to.getText().toString().isEmpty()) {
            intent.putExtra("to", fragment.to.getText().toString());
        }

        // The cast needs selectedFacilities to be an ArrayList at runtime, or it throws
        // ClassCastException.
        intent.putStringArrayListExtra("facilities", (ArrayList<String>) fragment.selectedFacilities);

        fragment.startActivity(intent);
    }
}
