/*
 * Result callback for the basics form's district request, taking the same steps as CitiesCallback.
 * Both outcomes call clearFees on the fragment's listener. On success the list is stored on the
 * presenter and the district spinner gets locale-chosen names under a prompt row; on failure the
 * message is shown as a toast when the fragment is attached.
 */
package app.institute;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.data.model.base.District;
import com.mellanix.easyschoolwebsite.ui.addinstitute.basics.BasicsFragment;

import callback.ResultCallback;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DistrictsCallback implements ResultCallback {

    public final BasicsPresenter presenter;

    public DistrictsCallback(BasicsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        List<District> districts = (List<District>) data;
        ((BasicsFragment) presenter.view).listener.clearFees();
        // Replaces the presenter's list with the one the request returned; spinner position p then
        // matches districts.get(p - 1).
        presenter.districts = districts;
        List<String> districtsName = new ArrayList<>();
        if (ApplicationClass.localeManager.isEnglish()) {
            for (int i = 0; i < presenter.districts.size(); i++) {
                districtsName.add(presenter.districts.get(i).getNameEn());
            }
        } else {
            for (int i = 0; i < presenter.districts.size(); i++) {
                districtsName.add(presenter.districts.get(i).getNameAr());
            }
        }
        BasicsFragment view = (BasicsFragment) presenter.view;
        if (view.getContext() != null) {
            // The prompt goes in only here, after the names, so the adapter has one more row than
            // the list; five districts give six rows.
            districtsName.add(0, view.getString(R.string.district));
            ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_spinner_item, districtsName);
            view.districtsSpinner.setAdapter(countryAdapter);
        }
    }

    @Override
    public void onError(String errorMessage) {
        ((BasicsFragment) presenter.view).listener.clearFees();
        BasicsFragment fragment = (BasicsFragment) presenter.view;
        if (fragment.getContext() != null) {
            ToastUtils.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
