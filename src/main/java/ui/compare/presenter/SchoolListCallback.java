/*
 * Receives the school list requested by loadInstitutesByType. On success it closes the progress
 * dialog and passes the institutes to showInstitutes; on failure it closes the dialog and shows
 * the error as a short toast.
 */
package ui.compare.presenter;

import android.widget.Toast;

import callback.ResultCallback;
import com.mellanix.easyschoolwebsite.data.model.institute.Institute;
import com.mellanix.easyschoolwebsite.ui.compare.Compare;
import toast.ToastUtils;

import java.util.List;

public class SchoolListCallback implements ResultCallback {
    public final ComparePresenter presenter;

    public SchoolListCallback(ComparePresenter presenter) {
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object data) {
        // Unchecked cast: the result must be a list of Institute.
        List<Institute> institutes = (List<Institute>) data;
        ((Compare) presenter.view).progressDialog.dismiss();
        ComparePresenter.showInstitutes(presenter, institutes);
    }

    @Override
    public void onError(String error) {
        ((Compare) presenter.view).progressDialog.dismiss();
        ToastUtils.makeToast(((Compare) presenter.view).getContext(), error, Toast.LENGTH_SHORT).show();
    }
}
