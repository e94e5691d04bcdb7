/*
 * Reacts to a country choice by loading that country's cities through CitiesCallback, and after
 * the first call keeps the phone-code spinner at the same position.
 */
package editprofile;

import android.view.View;
import android.widget.AdapterView;

import com.mellanix.easyschoolwebsite.ui.editprofile.EditUserProfile;

public class CountrySelectionListener implements AdapterView.OnItemSelectedListener {

    public final EditUserProfile profile;
    /**
     * The first call comes from the spinner showing the restored (or placeholder) country; the
     * phone code restored with it is kept.
     */
    public boolean firstSelection = true;

    public CountrySelectionListener(EditUserProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // A nonzero row id is treated as a country id; id 0, the hint, requests nothing.
        if(l != 0){
            EditProfilePresenter presenter = profile.presenter;
            ((EditUserProfile) presenter.view).showProgress();
            presenter.subscribe(presenter.locationRepository.getService()
                    .getCities((int)l), new CitiesCallback(presenter));
        }
        // The city request still goes out on the first call; only the phone-code sync is skipped,
        // and only once.
        if (firstSelection) {
            firstSelection = false;
            return;
        }
        // Copying the position assumes both spinners list countries in the same order.
        profile.phoneCodes.setSelection(i);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
