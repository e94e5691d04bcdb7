/*
 * Submit handler for the add-teacher form. It reads every field when clicked and builds a map from
 * form field names to multipart bodies. The school is sent either as the typed name or as the
 * picked id, depending on distanceId. The district and subjects come from state set by the spinner
 * listeners. The map and the image part go to activity.send only when an image path is set;
 * otherwise the progress dialog is closed and a warning toast appears.
 */
package app.ui.listener;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.add.teacher.AddTeacherActivity;

import diagnostics.ProgressRequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONArray;

import toast.ToastUtils;

public final class SubmitClickListener implements View.OnClickListener {
    public final AppCompatEditText emailField;
    public final AppCompatEditText phoneField;
    public final AppCompatEditText descriptionField;
    public final AppCompatEditText priceField;
    public final AppCompatEditText addressField;
    public final AppCompatEditText experienceField;
    public final AppCompatEditText nameField;
    public final com.mellanix.easyschoolwebsite.ui.add.teacher.AddTeacherActivity activity;

    public SubmitClickListener(
            com.mellanix.easyschoolwebsite.ui.add.teacher.AddTeacherActivity activity,
            AppCompatEditText name, AppCompatEditText email, AppCompatEditText phone,
            AppCompatEditText description, AppCompatEditText priceField, AppCompatEditText address,
            AppCompatEditText experienceField) {
        this.activity = activity;
        nameField = name;
        emailField = email;
        phoneField = phone;
        this.descriptionField = description;
        this.priceField = priceField;
        this.addressField = address;
        this.experienceField = experienceField;
    }

    @Override
    public void onClick(View view) {
        // All values are read at click time, so edits made up to the moment of the click are
        // included.
        String name = nameField.getText().toString();
        String email = emailField.getText().toString();
        String phone = phoneField.getText().toString();
        String description = descriptionField.getText().toString();
        String price_per_session = priceField.getText().toString();
        String work_address = addressField.getText().toString();
        String experience = experienceField.getText().toString();
        String schoolUser = activity.schoolNameView.getText().toString();

        // Progress is shown before the checks. The no-image branch at the end has to dismiss it
        // again.
        activity.progressDialog3.show();
        HashMap map = new HashMap<>();

        if (name != null) {
            MultipartUtils.addTextPart("multipart/form-data", name, map, "name");
        }

        if (email != null) {
            MultipartUtils.addTextPart("multipart/form-data", email, map, "email");
        }

        // The phone is sent only when it is longer than 8 characters, as a one-element JSON array.
        // For example "123456789" becomes ["123456789"], while an 8-character number is left out.
        if (phone != null && phone.length() > 8) {
            JSONArray array = new JSONArray();
            array.put(phone);
            map.put("phones", RequestBody.create(MediaType.get("multipart/form-data"), array.toString()));
        }

        if (description != null) {
            MultipartUtils.addTextPart("multipart/form-data", description, map, "description");
        }

        if (price_per_session != null) {
            MultipartUtils.addTextPart("multipart/form-data", price_per_session, map, "price_per_session");
        }

        if (work_address != null) {
            MultipartUtils.addTextPart("multipart/form-data", work_address, map, "work_address");
        }

        if (experience != null) {
            MultipartUtils.addTextPart("multipart/form-data", experience, map, "experience");
        }

        // Without a chosen school id, the typed school name is sent
        if (activity.distanceId == 0) {
            MultipartUtils.addTextPart("multipart/form-data", schoolUser, map, "school_naem");
        } else {
            // A picked school goes out as its numeric id under school_id, and no name part is
            // added.
            map.put("school_id", RequestBody.create(MediaType.get("multipart/form-data"), String.valueOf(activity.distanceId)));
        }

        //district
        map.put("district_id", RequestBody.create(MediaType.get("multipart/form-data"), String.valueOf(activity.districtId)));

        // The selected subject ids are sent as a JSON array string. When the list returns null,
        // the subjects part is omitted.
        if (activity.subjectsList.getSelectedIds() != null) {
            final JSONArray jsonArray = new JSONArray(activity.subjectsList.getSelectedIds());
            map.put("subjects", RequestBody.create(MediaType.get("multipart/form-data"), jsonArray.toString()));
        }

        // Without an image path nothing is sent, so an image is required to submit the form.
        if (activity.imagePath != null) {
            File f = new File(activity.imagePath);

            // The image file is wrapped together with the activity before it becomes the upload
            // part.
            ProgressRequestBody uploadCallback = new ProgressRequestBody(f, activity);

            // Random file name of 5 to 9 characters
            StringBuilder builder = new StringBuilder();
            Random random = new Random();
            HashSet used = new HashSet<>();
            // The loop repeats only when the new name is already in used. Since used is created
            // empty on each click, a name is built on the first pass.
            while (builder.length() == 0) {
                // nextInt(5) gives 0 to 4, so the name is 5 to 9 characters long.
                int length = random.nextInt(5) + 5;
                for (int j = 0; j < length; j++) {
                    // The character string is 37 characters long, and nextInt(37) picks an index
                    // from 0 to 36 within it.
                    builder.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ12345674890".charAt(random.nextInt(37)));
                }
                if (used.contains(builder.toString())) {
                    builder = new StringBuilder();
                }
            }
            String name_pic = builder.toString();
            // The upload goes under form field img, with the random name in place of the file's
            // own name.
            activity.send(MultipartBody.Part.createFormData("img", name_pic, uploadCallback), map);
        } else {
            // The dialog is closed here because no request will be started to close it.
            activity.progressDialog3.dismiss();
            ToastUtils.warning(activity, activity.getString(R.string.upload_pic_msg), 0).show();
        }
    }
}
