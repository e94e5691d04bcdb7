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
import kh.e0_2;
import okhttp3.RequestBody;
import okhttp3.MediaType;

public class ProfileValidationListener implements Validator.ValidationListener {

    public final EditUserProfile profile;

    public ProfileValidationListener(EditUserProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onValidationSucceeded() {
        // Builds a multipart profile update from the current form and sends it.
        EditProfilePresenter presenter = profile.presenter;
        String name = TextExtractor.getText(profile.name);
        String email = TextExtractor.getText(profile.email);
        String schoolName = profile.school_name.getText().toString();
        // Country id is taken from the selected city, not from the countries spinner.
        City city = (City) profile.citySpinner.getSelectedItem();
        // The district is sent as the spinner's item id, not its position.
        int district = (int)profile.districtSpinner.getSelectedItemId();
        String phone = TextExtractor.getText(profile.phone);
        Country phoneCode = (Country) profile.phoneCodes.getSelectedItem();
        String type = (String) profile.typeSpinner.getSelectedItem();

        ((EditUserProfile) presenter.view).showProgress();
        HashMap requestBodyMap = new HashMap<>();
        requestBodyMap.put("name", RequestBody.c(name, MediaType.c("multipart/form-data")));
        requestBodyMap.put("email", RequestBody.c(email, MediaType.c("multipart/form-data")));
        requestBodyMap.put("country_id", RequestBody.c(String.valueOf(city.getCountryId()), MediaType.c("multipart/form-data")));
        requestBodyMap.put("city_id", RequestBody.c(String.valueOf(city.getId()), MediaType.c("multipart/form-data")));
        requestBodyMap.put("phone_code", RequestBody.c(phoneCode.getPhoneCode(), MediaType.c("multipart/form-data")));
        requestBodyMap.put("phone_country", RequestBody.c(phoneCode.getCountryCode(), MediaType.c("multipart/form-data")));
        requestBodyMap.put("phone", RequestBody.c(phone, MediaType.c("multipart/form-data")));
        requestBodyMap.put("district_id", RequestBody.c(String.valueOf(district), MediaType.c("multipart/form-data")));
        // Optional parts are added only when present, so the request carries no empty school id or
        // type.
        if (presenter.schoolId != null)
            requestBodyMap.put("school_id", RequestBody.c(presenter.schoolId, MediaType.c("multipart/form-data")));
        if (schoolName != null)
            requestBodyMap.put("ex_school", RequestBody.c(schoolName, MediaType.c("multipart/form-data")));
        if (type != null) {
            // Type is sent lowercased, whatever case the spinner shows.
            requestBodyMap.put("type", RequestBody.c(type.toLowerCase(), MediaType.c("multipart/form-data")));
        }
        // add the image as another part of the multipart request
        MultipartBody.c_2 fileToUpload = null;
        // With no chosen image, fileToUpload stays null and updateProfile receives null.
        if (presenter.imagePath != null) {
            File imageFile = new File(presenter.imagePath);
            MediaType imageType = MediaType.c("image/*");
            fileToUpload = MultipartBody.c_2.a("img", "image", new e0_2(imageFile, imageType));
        }
        // The callback hides progress and returns to the profile on success.
        presenter.subscribe(presenter.profileRepository.updateProfile(fileToUpload, requestBodyMap), new ProfileSaveCallback(presenter));
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        try {
            for (ValidationError error : errors) {
                View view = error.getView();
                // Only the first failed rule's message is shown for each view.
                String message = error.getFailedRules().get(0).getMessage(profile.getContext());
                // Text fields show the error inline, spinners on their selected row, and anything
                // else as a toast.
                if (view instanceof TextInputLayout) {
                    ((TextInputLayout) view).setError(message);
                } else if (view instanceof AppCompatSpinner) {
                    ((TextView) ((AppCompatSpinner) view).getSelectedView()).setError(message);
                } else {
                    // The toast is skipped when the fragment has no view, such as after it is torn
                    // down.
                    if (profile.getView() != null) {
                        xf.a_2.b(profile.getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            ii.a_2.c.e(e);
        }
    }

}
