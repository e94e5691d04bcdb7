/*
 * A dialog that sends a password-reset request for the typed email through the API reached via an
 * EmptyViewModel. send checks the field, disables the button while the call runs and subscribes a
 * callback. Success toasts the server's message and dismisses the dialog; failure toasts it and
 * re-enables the button. onDestroyView detaches the model.
 */
package forgotpassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.mellanix.easyschoolwebsite.R;

import app.ui.adapters.TextExtractor;
import app.viewmodels.EmptyViewModel;
import callback.ResultCallback;
import toast.ToastUtils;

/**
 * Asks for the account's email and sends it to user/forget-password; the server's answer is shown
 * as a toast, and a sent request closes the dialog.
 */
public class ForgotPasswordDialog extends DialogFragment {

    /**
     * Created with the dialog, so each instance has its own model, which onDestroyView detaches.
     */
    public EmptyViewModel repository = new EmptyViewModel();
    public TextInputLayout emailField;
    public View sendButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_forgot_password, container, false);
        emailField = view.findViewById(R.id.forgot_email);
        sendButton = view.findViewById(R.id.send_btn);
        sendButton.setOnClickListener(v -> send());
        return view;
    }

    public void send() {
        // The text is trimmed, so an email of only spaces counts as empty and never reaches the
        // server.
        String email = TextExtractor.getText(emailField).trim();
        if (email.isEmpty()) {
            emailField.setError(getString(R.string.not_empty_msg));
            return;
        }
        // Clears the error left by an earlier empty attempt.
        emailField.setError(null);
        // Disabling the button blocks a second request while one is pending. Only the error path
        // enables it again, because success closes the dialog.
        sendButton.setEnabled(false);
        repository.subscribe(repository.getApi().forgetPassword(email), new ResultCallback<String>() {
            @Override
            public void onSuccess(String message) {
                // requireContext needs the dialog to still be attached when the reply arrives.
                ToastUtils.success(requireContext(), message, Toast.LENGTH_LONG).show();
                dismiss();
            }

            @Override
            public void onError(String message) {
                sendButton.setEnabled(true);
                ToastUtils.error(requireContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The model is detached before the super call.
        repository.detachView();
        super.onDestroyView();
    }
}
