package school;

import com.mellanix.easyschoolwebsite.data.model.institute.Institute;
import com.mellanix.easyschoolwebsite.data.model.institute.InstituteParcelable;
import com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsBaseActivity;

import java.util.List;

import callback.ResultCallback;

/**
 * Receives the school profile: fills the screen, then asks for the similar schools of the same
 * district and shows them.
 */
public class SchoolLoadObserver implements ResultCallback<InstituteParcelable> {
    public final SchoolPresenter presenter;

    public SchoolLoadObserver(SchoolPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(InstituteParcelable data) {
        final InstituteDetailsBaseActivity activity = (InstituteDetailsBaseActivity) presenter.view;
        activity.progressDialog.dismiss();
        presenter.bind(data);
        presenter.subscribe(presenter.getApi().getSimilarSchools(data.getId(), data.getDistrictId()),
                new ResultCallback<List<Institute>>() {
                    @Override
                    public void onSuccess(List<Institute> institutes) {
                        activity.showSuggestedSchools(institutes);
                    }

                    @Override
                    public void onError(String message) {
                        activity.showToast(message);
                    }
                });
    }

    @Override
    public void onError(String message) {
        InstituteDetailsBaseActivity activity = (InstituteDetailsBaseActivity) presenter.view;
        activity.progressDialog.dismiss();
        activity.showToast(message);
    }
}
