/*
 * Callback for the details screen's profile request, shared by the institute types through the
 * abstract similar method. On success it dismisses the progress dialog, binds the data through the
 * binder, and only then starts the similar-institutes request through the binder's subscribe. A
 * failure of either request is shown as a toast.
 */
package app.institute2;

import com.mellanix.easyschoolwebsite.data.model.base.BaseResponse;
import com.mellanix.easyschoolwebsite.data.model.institute.Institute;
import com.mellanix.easyschoolwebsite.data.model.institute.InstituteParcelable;
import com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsBaseActivity;

import java.util.List;

import callback.ResultCallback;

import io.reactivex.rxjava3.core.Observable;

/**
 * Receives an institute's profile: fills the screen, then asks for the similar institutes of the
 * same type and shows them. Each type names its own similar-institutes call.
 */
public abstract class ProfileLoadObserver implements ResultCallback<InstituteParcelable> {
    public final InstituteDetailsBinder presenter;

    protected ProfileLoadObserver(InstituteDetailsBinder presenter) {
        this.presenter = presenter;
    }

    protected abstract Observable<BaseResponse<List<Institute>>> similar(InstituteParcelable data);

    @Override
    public void onSuccess(InstituteParcelable data) {
        // The activity is captured as final so the inner callback can still reach it after this
        // method returns.
        final InstituteDetailsBaseActivity activity = (InstituteDetailsBaseActivity) presenter.view;
        activity.progressDialog.dismiss();
        presenter.bind(data);
        // The similar request starts only after a successful profile load, so a failed load never
        // asks for suggestions.
        presenter.subscribe(similar(data), new ResultCallback<List<Institute>>() {
            @Override
            public void onSuccess(List<Institute> institutes) {
                activity.showSuggestedSchools(institutes);
            }

            @Override
            public void onError(String message) {
                // A failed similar list leaves the filled screen as it is and only shows the
                // message.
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
