/*
 * Forwards upload progress from the image request body to the sign-up screen's progress bar,
 * passing the percentage as text, so 40 is shown as "40".
 */
package app.signup;

import com.mellanix.easyschoolwebsite.ui.signup.SignUp;
import diagnostics.ProgressRequestBody;

public class UploadProgressListener implements ProgressRequestBody.ProgressListener {

    public final SignUpPresenter presenter;

    public UploadProgressListener(SignUpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgress(int percentage) {
        ((SignUp) presenter.view).progressBar.setPercentage(String.valueOf(percentage));
    }
}
