/*
 * Handles the paged responses of HomePresenter.searchInstitutes. It dismisses the progress dialog
 * that the request showed, so the scroll listener may page again, and stores the last page as the
 * paging bound. It then appends the rows with ad placeholders through appendInstitutes.
 */
package app.home;

import com.mellanix.easyschoolwebsite.data.model.base.BasePagination;
import com.mellanix.easyschoolwebsite.ui.home.Home;

import java.util.List;

import callback.ResultCallback;

public class PaginatedCallback implements ResultCallback {
	public final HomePresenter presenter;

	public PaginatedCallback(HomePresenter presenter) {
		super();
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object response) {
		BasePagination resp = (BasePagination) response;
		((Home)presenter.view).progressDialog.dismiss();
		presenter.totalPages = resp.getLastPage();

		HomePresenter.appendInstitutes(presenter, (List) resp.getData());
	}

	@Override
	public void onError(String error) {
		((Home)presenter.view).progressDialog.dismiss();
		((Home)presenter.view).showError(error);
	}
}
