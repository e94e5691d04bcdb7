/*
 * Completes a successful registration: it stores the returned account data in the session
 * repository, greets the user, and replaces the sign-up screen with the main tabs screen. On error
 * it hides progress and shows the message on the sign-up screen.
 */
package app.signup;

import android.content.Intent;
import android.widget.Toast;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.auth.AuthResponse;
import com.mellanix.easyschoolwebsite.ui.maintabs.MainTabsActivity;
import com.mellanix.easyschoolwebsite.ui.signup.SignUp;

import callback.ResultCallback;
import toast.ToastUtils;

import java.util.HashSet;

public class SignUpResponseCallback implements ResultCallback {

    public final SignUpPresenter presenter;

    public SignUpResponseCallback(SignUpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        AuthResponse authResponse = (AuthResponse) result;
        HashSet<String> topicsSet = new HashSet<>();

        presenter.sessionManager.setName(authResponse.getName());
        presenter.sessionManager.setEmail(authResponse.getEmail());
        presenter.sessionManager.setToken(authResponse.getToken());
        // The numeric id is stored as its decimal string, so 42 becomes "42".
        presenter.sessionManager.setUserId(String.valueOf(authResponse.getId()));

        // With a null image, setImage is not called, so this step does not overwrite the session's
        // image.
        if (authResponse.getImage() != null) {
            presenter.sessionManager.setImage(authResponse.getImage());
        }

        // The same empty set instance is passed for both topic lists, so both lists start empty.
        presenter.sessionManager.setTopics( topicsSet);
        presenter.sessionManager.setSubscribedTopics( topicsSet);

        SignUp activity = (SignUp) presenter.view;
        ToastUtils.success(activity, activity.getResources().getString(R.string.welcome_user), Toast.LENGTH_SHORT).show();

        activity.startActivity(new Intent(activity, MainTabsActivity.class));
        activity.finish();

        ((SignUp) presenter.view).hideProgress();

    }

    @Override
    public void onError(String errorMessage) {
        ((SignUp) presenter.view).hideProgress();
        ((SignUp) presenter.view).showRegisterError(errorMessage);
    }
}
