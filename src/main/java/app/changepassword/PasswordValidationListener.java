/*
 * Turns Saripaar's verdict into UI or a request: each failure is shown on its view, and success
 * reads the three fields and starts the password change.
 */
package app.changepassword;

import android.view.View;
import android.widget.Toast;

import app.ui.adapters.TextExtractor;

import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

public class PasswordValidationListener implements Validator.ValidationListener {
    public final ChangePasswordFragment fragment;

    public PasswordValidationListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            // Only the first failed rule's message is shown, so a blank field reports emptiness
            // and not length as well.
            String message = error.getFailedRules().get(0).getMessage(fragment.getContext());
            if (view instanceof TextInputLayout) {
                ((TextInputLayout) view).setError(message);
            } else {
                // Errors on views other than TextInputLayout have no inline slot, so they go to a
                // long toast.
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        ChangePasswordPresenter presenter = fragment.presenter;
        String oldPassword = TextExtractor.getText(fragment.oldPasswordField);
        String newPassword = TextExtractor.getText(fragment.newPasswordField);
        String confirmPassword = TextExtractor.getText(fragment.confirmPasswordField);
        ((ChangePasswordFragment) presenter.view).progressDialog.show();
        // The progress dialog shown just above is dismissed by ChangePasswordCallback on either
        // outcome.
        presenter.execute(presenter.repository.changePassword(oldPassword, newPassword, confirmPassword), new ChangePasswordCallback(presenter));
    }
}
