package app.home;

import com.mellanix.easyschoolwebsite.ui.home.Home;

import callback.ResultCallback;

/**
 * Result handler whose success path only casts the response to String and keeps nothing; errors
 * are shown on the Home view.
 */
public class StringCallback implements ResultCallback {
	public final HomePresenter presenter;

	public StringCallback(HomePresenter presenter) {
		super();
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object response) {
		String str = (String) response;
	}

	@Override
	public void onError(String error) {
		((Home)presenter.view).showError(error);
	}
}
