package app.home;

import com.mellanix.easyschoolwebsite.ui.home.Home;

import java.util.Objects;

import callback.ResultCallback;

/**
 * Result handler whose success path only casts the response to java.util.Objects and keeps
 * nothing; errors are shown on the Home view.
 */
public class VoidResultCallback implements ResultCallback {
	public final HomePresenter presenter;

	public VoidResultCallback(HomePresenter presenter) {
		super();
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(Object response) {
		Objects obj = (Objects) response;
	}

	@Override
	public void onError(String error) {
		((Home)presenter.view).showError(error);
	}
}
