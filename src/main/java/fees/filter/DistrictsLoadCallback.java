/*
 * Handles the districts request for the chosen city: on success it prepends a placeholder district
 * and binds the list to the district spinner. On success or error it closes the progress dialog,
 * and an error also shows a toast. No selection listener is attached here.
 */
package fees.filter;

import android.widget.Toast;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.base.District;
import callback.ResultCallback;
import toast.ToastUtils;
import spinneradapters.DistrictsSpinnerAdapter;
import com.mellanix.easyschoolwebsite.ui.feesfilter.FeesFilterFragment;

import java.util.List;
import java.util.Objects;

public class DistrictsLoadCallback implements ResultCallback {

    public final FeesFilterPresenter presenter;

    public DistrictsLoadCallback(FeesFilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        List<District> districts = (List<District>) result;
        FeesFilterFragment view = (FeesFilterFragment) presenter.view;
        // The placeholder's id of 0 makes the validation step skip it, since only districts with a
        // positive id become filters.
        districts.add(0, new District(0, view.getString(R.string.district), view.getString(R.string.district)));
        DistrictsSpinnerAdapter dataAdapter = new DistrictsSpinnerAdapter(view.getContext(), districts);
        view.districtspinner.setAdapter(dataAdapter);
        ((FeesFilterFragment) presenter.view).progressDialog.dismiss();
    }

    @Override
    public void onError(String message) {
        ((FeesFilterFragment) presenter.view).progressDialog.dismiss();
        Objects.requireNonNull(presenter.view);
        ToastUtils.error(((FeesFilterFragment) presenter.view).getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
