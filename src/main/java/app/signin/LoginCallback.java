/*
 * Result callback for email and password sign-in. On success it hides progress and hands the
 * AuthResponse to SignInPresenter.completeLogin. On failure it hides progress and shows the error
 * message in a short toast.
 */
package app.signin;

import android.widget.Toast;

import com.mellanix.easyschoolwebsite.data.model.auth.AuthResponse;
import com.mellanix.easyschoolwebsite.ui.signin.SignIn;
import callback.ResultCallback;
import toast.ToastUtils;

public class LoginCallback implements ResultCallback {
    public final SignInPresenter presenter;
    /**
     * Kept so completeLogin can add the address the user typed to the saved-email list.
     */
    public final String email;

    public LoginCallback(SignInPresenter presenter, final String email) {
        this.presenter = presenter;
        this.email = email;
    }

    @Override
    public void onSuccess(Object data) {
        // The data must be an AuthResponse, or the cast throws before progress is hidden.
        AuthResponse mData = (AuthResponse) data;
        ((SignIn) presenter.view).hideProgress();
        SignInPresenter.completeLogin(presenter, email, mData);
    }

    @Override
    public void onError(String e) {
        ((SignIn) presenter.view).hideProgress();
        SignIn activity = (SignIn) presenter.view;
        // The server's error text is shown directly in a short error toast on the sign-in
        // activity.
        ToastUtils.error(activity, e, Toast.LENGTH_SHORT).show();
    }
}
