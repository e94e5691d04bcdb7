package presenters;

import com.mellanix.easyschoolwebsite.data.model.institute.Institute;
import com.mellanix.easyschoolwebsite.data.model.institute.InstituteParcelable;
import com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsBaseActivity;

import java.util.List;

import callback.ResultCallback;

/**
 * Receives the university profile: fills the screen, then asks for the similar universities and shows
 * them.
 */
public class DetailsObserver implements ResultCallback<InstituteParcelable> {
    public final UniversityDetailsPresenter presenter;

    public DetailsObserver(UniversityDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(InstituteParcelable data) {
        final InstituteDetailsBaseActivity activity = (InstituteDetailsBaseActivity) presenter.view;
        activity.progressDialog.dismiss();
        presenter.bind(data);
        presenter.subscribe(presenter.getApi().getSimilarUniversities(data.getId()),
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
