package app.signin;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.mellanix.easyschoolwebsite.ui.signin.SignIn;
import com.google.android.material.textfield.TextInputEditText;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

/**
 * Receives the result of sign-in form validation. On failure it shows each rule message on its
 * field. On success it shows progress, starts a notification-token refresh, and sends the email
 * and password login with a LoginCallback.
 */
public class SignInValidationListener implements Validator.ValidationListener {

    public final SignIn activity;

    public SignInValidationListener(SignIn activity) {
        this.activity = activity;
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            // Only the first failed rule's message is shown for each view, even if several rules
            // failed.
            String message = error.getFailedRules().get(0).getMessage(activity);

            // Text inputs show the message inline. Any other kind of view gets a toast instead.
            if (view instanceof TextInputEditText) {
                ((TextInputEditText) view).setError(message);
            } else if (view instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) view).setError(message);
            } else {
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(activity, message, 1).show();
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        SignInPresenter presenter = activity.presenter;
        String email = activity.email.getText().toString();
        String password = activity.password.getText().toString();
        ((SignIn) presenter.view).progressBar.setVisibility(View.VISIBLE);
        // The refresh runs asynchronously, so the login below still sends the deviceToken held at
        // this moment.
        presenter.registerNotificationToken();
        // LoginCallback keeps the typed email so a successful login can add it to the saved
        // addresses.
        presenter.request(presenter.authService.login(email, password, presenter.deviceToken),
                new LoginCallback(presenter, email));
    }
}
