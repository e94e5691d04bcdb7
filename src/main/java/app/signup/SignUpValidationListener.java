/*
 * Connects form validation to registration on the sign-up screen. When validation fails, each
 * error is shown on its own view. When it succeeds, the form fields are packed into multipart text
 * parts plus an optional image part and sent through the presenter's register call, whose outcome
 * SignUpResponseCallback handles.
 */
package app.signup;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;

import com.mellanix.easyschoolwebsite.data.model.base.City;
import com.mellanix.easyschoolwebsite.data.model.base.Country;
import com.mellanix.easyschoolwebsite.ui.signup.SignUp;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import app.ui.adapters.TextExtractor;
import diagnostics.ProgressRequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.MediaType;

public class SignUpValidationListener implements Validator.ValidationListener {
    public final SignUp activity;

    public SignUpValidationListener(SignUp activity) {
        this.activity = activity;
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        for (ValidationError error : errors) {
            View view = error.getView();
            // Only the first failed rule's message is shown for each view, even when several rules
            // failed.
            String message = error.getFailedRules().get(0).getMessage(activity);

            // Text inputs get an inline error; spinners and checkboxes get an error marker plus a
            // toast; any other view gets only a toast. The spinner branch needs the spinner's
            // selected view to be a TextView, or the cast throws.
            if (view instanceof TextInputLayout) {
                ((TextInputLayout) view).setError(message);
                ((TextInputLayout) view).setErrorEnabled(true);
            } else if (view instanceof AppCompatSpinner) {
                ((TextView) ((AppCompatSpinner)view).getSelectedView()).setError(message);
                Toast.makeText(activity, message, Toast.LENGTH_LONG)
                        .show();
            } else if (view instanceof AppCompatCheckBox) {
                ((AppCompatCheckBox)view).setError( message );
                Toast.makeText(activity, message, Toast.LENGTH_LONG)
                        .show();
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_LONG)
                    .show();
            }

        }
    }

    @Override
    public void onValidationSucceeded() {

        SignUpPresenter presenter = activity.presenter;

        String userName = TextExtractor.getText(activity.name);
        String email = TextExtractor.getText(activity.email);
        // Selections are read as the adapters' item objects; a null city or phone-code selection
        // only drops the related parts below.
        City city = (City) activity.citySpinner.getSelectedItem();
        Country phoneCode = (Country) activity.phoneCodes.getSelectedItem();
        String phone = TextExtractor.getText(activity.phone);
        String password = TextExtractor.getText(activity.psd);
        String confirmPassword = TextExtractor.getText(activity.confirm_psd);
        int newsLetterAccepted = (activity.news_Letter.isChecked()) ? 1 : 0;

        ((SignUp) presenter.view).showProgress();

        // Each text value becomes a form-data body stored under its form field key; keys such as
        // firbase_token are sent exactly as written.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("name", RequestBody.create(userName, MediaType.get("multipart/form-data")));
        map.put("email", RequestBody.create(email, MediaType.get("multipart/form-data")));
        if (city != null) {
            // Both country_id and city_id come from the selected city object, not from the country
            // spinner.
            map.put("country_id", RequestBody.create(String.valueOf(city.getCountryId()), MediaType.get("multipart/form-data")));
            map.put("city_id", RequestBody.create(String.valueOf(city.getId()), MediaType.get("multipart/form-data")));
        }

        if (phoneCode != null) {
            // The country selected in the phone-code spinner supplies both the dialing code and
            // the country code.
            map.put("phone_code", RequestBody.create(phoneCode.getPhoneCode(), MediaType.get("multipart/form-data")));
            map.put("phone_country", RequestBody.create(phoneCode.getCountryCode(), MediaType.get("multipart/form-data")));
        }

        map.put("phone", RequestBody.create(phone, MediaType.get("multipart/form-data")));
        map.put("password", RequestBody.create(password, MediaType.get("multipart/form-data")));
        map.put("confirm_password", RequestBody.create(confirmPassword, MediaType.get("multipart/form-data")));
        map.put("firbase_token", RequestBody.create(presenter.sessionManager.getFirebaseToken(), MediaType.get("multipart/form-data")));
        map.put("newsletter", RequestBody.create(String.valueOf(newsLetterAccepted), MediaType.get("multipart/form-data")));

        // The image part stays null when no image path was set, and that null is passed to
        // register as it is.
        MultipartBody.Part bodyMultipartPart = null;
        if (presenter.imagePath != null) {
            File file = new File(presenter.imagePath);
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(file, new UploadProgressListener(presenter));
            // Every space is removed from the file name, so "my photo.jpg" is sent as
            // "myphoto.jpg". The body wraps the file so that upload percentages reach
            // UploadProgressListener.
            bodyMultipartPart = MultipartBody.Part.createFormData("img", file.getName().replaceAll(" ", ""), progressRequestBody);
        }

        // SignUpResponseCallback hides the progress shown earlier, on success or on failure.
        presenter.subscribe(presenter.apiService.register(bodyMultipartPart, map), new SignUpResponseCallback(presenter));
    }
}
