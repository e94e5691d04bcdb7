package com.mellanix.easyschoolwebsite.ui.editprofile;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.utilities.ProgressBar;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import f2.b_2;
import f2.c_2;

/**
 * Binds the ten view fields and four click handlers of the profile sheet.
 */
public class EditUserProfile_ViewBinding implements Unbinder {
    public View viewUserPhoto;
    public View viewChangePhoto;
    public View viewCloseBtn;
    public View viewDoneBtn;

    public EditUserProfile_ViewBinding(final EditUserProfile target, View source) {
        View view;
        // Each field is looked up by id and typed to its declared class, one line per field. A new
        // bound field in EditUserProfile needs a matching line here.
        target.name = c_2.a(c_2.b(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextInputLayout.class);
        target.email = c_2.a(c_2.b(source, R.id.email, "field 'email'"), R.id.email, "field 'email'", TextInputLayout.class);
        target.school_name = c_2.a(c_2.b(source, R.id.school_name, "field 'school_name'"), R.id.school_name, "field 'school_name'", AutoCompleteTextView.class);
        target.phoneCodes = c_2.a(c_2.b(source, R.id.codes_spinner, "field 'phoneCodes'"), R.id.codes_spinner, "field 'phoneCodes'", AppCompatSpinner.class);
        target.phone = c_2.a(c_2.b(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'", TextInputLayout.class);
        target.countriesSpinner = c_2.a(c_2.b(source, R.id.country_list, "field 'countriesSpinner'"), R.id.country_list, "field 'countriesSpinner'", AppCompatSpinner.class);
        target.citySpinner = c_2.a(c_2.b(source, R.id.city_list, "field 'citySpinner'"), R.id.city_list, "field 'citySpinner'", AppCompatSpinner.class);
        target.districtSpinner = c_2.a(c_2.b(source, R.id.district_list, "field 'districtSpinner'"), R.id.district_list, "field 'districtSpinner'", AppCompatSpinner.class);
        target.typeSpinner = c_2.a(c_2.b(source, R.id.type_list, "field 'typeSpinner'"), R.id.type_list, "field 'typeSpinner'", AppCompatSpinner.class);
        target.progressBar = c_2.a(c_2.b(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // The photo view is both the bound photo field and the userPhotoClick target, so a single
        // lookup serves both.
        view = c_2.b(source, R.id.user_photo, "field 'photo' and method 'userPhotoClick'");
        target.photo = c_2.a(view, R.id.user_photo, "field 'photo'", CircleImageView.class);
        viewUserPhoto = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.userPhotoClick();
            }
        });
        (viewChangePhoto = c_2.b(source, R.id.change_photo, "method 'changePhotoClick'"))
                .setOnClickListener(new b_2() {
                    @Override
                    public void a(View v) {
                        target.changePhotoClick();
                    }
                });
        (viewCloseBtn = c_2.b(source, R.id.close_btn, "method 'close_Btn'"))
                .setOnClickListener(new b_2() {
                    @Override
                    public void a(View v) {
                        target.close_Btn();
                    }
                });
        (viewDoneBtn = c_2.b(source, R.id.done_btn, "method 'done_Btn'"))
                .setOnClickListener(new b_2() {
                    @Override
                    public void a(View v) {
                        target.done_Btn();
                    }
                });
    }

    /**
     * Empty, so the fields and listeners set in the constructor are not cleared on unbind.
     */
    @Override
    public void unbind() {

    }
}
