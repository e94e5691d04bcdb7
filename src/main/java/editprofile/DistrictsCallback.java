/*
 * Handles the reply to a district request for the chosen city. It fills the district spinner with
 * a hint entry in front, preselects the district matching the presenter's districtId, and then
 * hides progress. On failure it hides progress and shows an error toast.
 */
package editprofile;

import android.widget.Toast;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.base.District;
import com.mellanix.easyschoolwebsite.ui.editprofile.EditUserProfile;

import java.util.List;

import callback.ResultCallback;

import es.dmoral.toasty.Toasty;

import spinneradapters.DistrictsSpinnerAdapter;

public class DistrictsCallback implements ResultCallback {

    public final EditProfilePresenter presenter;

    public DistrictsCallback(EditProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        List<District> districts = (List<District>) result;
        EditUserProfile view = (EditUserProfile) presenter.view;
        // placeholder entry shown as hint at position 0
        districts.add(0, new District(0, view.getString(R.string.district), view.getString(R.string.district)));
        DistrictsSpinnerAdapter adapter = new DistrictsSpinnerAdapter(view.getContext(), districts);
        // No selection listener is attached here, so picking a district starts no request; the
        // chosen id is read from the spinner when the profile is saved.
        view.districtSpinner.setAdapter(adapter);
        for (int i = 0; i <districts.size(); i++) {
            District district = districts.get(i);
            // If several districts share the id, the last match is the one left selected.
            if (district.getId() == presenter.districtId) {
                ((EditUserProfile) presenter.view).districtSpinner.setSelection(i);
            }
        }
        ((EditUserProfile) presenter.view).hideProgress();
    }

    @Override
    public void onError(String message) {
        ((EditUserProfile) presenter.view).hideProgress();
        Toasty.error(((EditUserProfile)presenter.view).getContext(), message,Toast.LENGTH_SHORT).show();
    }

}
