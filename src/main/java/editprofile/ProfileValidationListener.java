/*
 * Acts on the result of form validation for the edit-profile screen. On success it reads every
 * field and spinner and packs each value as a multipart form-data body keyed by its server field
 * name. It adds the picked image when there is one and sends the update, with ProfileSaveCallback
 * handling the reply. On failure it shows each error's first message on the failing view.
 */
package editprofile;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import com.mellanix.easyschoolwebsite.data.model.base.City;
import com.mellanix.easyschoolwebsite.data.model.base.Country;
import com.mellanix.easyschoolwebsite.ui.editprofile.EditUserProfile;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import app.ui.adapters.TextExtractor;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import es.dmoral.toasty.Toasty;

import timber.log.Timber;

public class ProfileValidationListener implements Validator.ValidationListener {

    public final EditUserProfile profile;

    public ProfileValidationListener(EditUserProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onValidationSucceeded() {
        EditProfilePresenter presenter = profile.presenter;
        String name = TextExtractor.getText(profile.name);
        String email = TextExtractor.getText(profile.email);
        String schoolName = profile.school_name.getText().toString();
        // The selected item must be a City; country_id is later taken from this city's
        // getCountryId, not from the country spinner.
        City city = (City) profile.citySpinner.getSelectedItem();
        // The district is sent as the spinner's selected row id, narrowed to int; the hint row
        // gives whatever id the adapter reports for it.
        int district = (int)profile.districtSpinner.getSelectedItemId();
        String phone = TextExtractor.getText(profile.phone);
        Country phoneCode = (Country) profile.phoneCodes.getSelectedItem();
        // The array maps the type spinner's position to a value. Position 0, the hint, maps to
        // null and no type part is sent; position 2, for example, sends "parent". A position above
        // 3 throws ArrayIndexOutOfBoundsException.
        String type = new String[]{null, "student", "parent", "teacher"}[profile.typeSpinner.getSelectedItemPosition()];

        ((EditUserProfile) presenter.view).showProgress();
        // A raw HashMap whose keys are form field names and whose values are RequestBody parts,
        // all with media type multipart/form-data.
        HashMap requestBodyMap = new HashMap<>();
        requestBodyMap.put("name", RequestBody.create(name, MediaType.get("multipart/form-data")));
        requestBodyMap.put("email", RequestBody.create(email, MediaType.get("multipart/form-data")));
        requestBodyMap.put("country_id", RequestBody.create(String.valueOf(city.getCountryId()), MediaType.get("multipart/form-data")));
        requestBodyMap.put("city_id", RequestBody.create(String.valueOf(city.getId()), MediaType.get("multipart/form-data")));
        // The phone code and phone_country both come from the selected entry of the phone-code
        // spinner, which must hold a Country.
        requestBodyMap.put("phone_code", RequestBody.create(phoneCode.getPhoneCode(), MediaType.get("multipart/form-data")));
        requestBodyMap.put("phone_country", RequestBody.create(phoneCode.getCountryCode(), MediaType.get("multipart/form-data")));
        requestBodyMap.put("phone", RequestBody.create(phone, MediaType.get("multipart/form-data")));
        requestBodyMap.put("district_id", RequestBody.create(String.valueOf(district), MediaType.get("multipart/form-data")));
        // school_id is sent only when a school id has been set on the presenter.
        if (presenter.schoolId != null)
            requestBodyMap.put("school_id", RequestBody.create(presenter.schoolId, MediaType.get("multipart/form-data")));
        if (schoolName != null)
            requestBodyMap.put("ex_school", RequestBody.create(schoolName, MediaType.get("multipart/form-data")));
        if (type != null) {
            requestBodyMap.put("type", RequestBody.create(type.toLowerCase(), MediaType.get("multipart/form-data")));
        }
        // add the image as another part of the multipart request
        MultipartBody.Part fileToUpload = null;
        // Without an image path, fileToUpload stays null and that null is passed to updateProfile.
        if (presenter.imagePath != null) {
            File imageFile = new File(presenter.imagePath);
            MediaType imageType = MediaType.get("image/*");
            // The file is sent under form name img with the file name "image".
            fileToUpload = MultipartBody.Part.createFormData("img", "image", RequestBody.create(imageFile, imageType));
        }
        // Progress was shown above and is hidden by ProfileSaveCallback on both success and error.
        presenter.subscribe(presenter.profileRepository.updateProfile(fileToUpload, requestBodyMap), new ProfileSaveCallback(presenter));
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        try {
            for (ValidationError error : errors) {
                View view = error.getView();
                // Only the first failed rule's message is shown for each view.
                String message = error.getFailedRules().get(0).getMessage(profile.getContext());
                // Text inputs show the error on their layout, and spinners show it on the selected
                // row's TextView; any other view falls back to a toast.
                if (view instanceof TextInputLayout) {
                    ((TextInputLayout) view).setError(message);
                } else if (view instanceof AppCompatSpinner) {
                    ((TextView) ((AppCompatSpinner) view).getSelectedView()).setError(message);
                } else {
                    // The toast is skipped when the screen's view is gone.
                    if (profile.getView() != null) {
                        Toasty.error(profile.getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as the selected spinner row not being a TextView, is logged and
            // stops the remaining errors from being shown.
            Timber.e(e);
        }
    }

}
