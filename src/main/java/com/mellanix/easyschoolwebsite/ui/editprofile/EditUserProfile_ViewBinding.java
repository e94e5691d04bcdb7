/*
 * Finds every bound view of the profile sheet by id, casts it to the field's type and assigns it
 * to the fragment. It then wires four clicks: the photo, the change-photo control, close and done.
 * It implements Unbinder directly and calls no parent binding, which matches the fragment
 * extending BottomSheetDialogFragment directly rather than the shared base sheet.
 */
package com.mellanix.easyschoolwebsite.ui.editprofile;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.utilities.ProgressBar;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditUserProfile_ViewBinding implements Unbinder {
    /**
     * These keep the views that received click listeners.
     */
    public View viewUserPhoto;
    public View viewChangePhoto;
    public View viewCloseBtn;
    public View viewDoneBtn;

    /**
     * Every lookup is required: a missing id throws an error naming the field or method. castView
     * throws when a view is not of the field's class. All fields are assigned before any listener
     * is set.
     */
    public EditUserProfile_ViewBinding(final EditUserProfile target, View source) {
        View view;
        target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextInputLayout.class);
        target.email = Utils.castView(Utils.findRequiredView(source, R.id.email, "field 'email'"), R.id.email, "field 'email'", TextInputLayout.class);
        target.school_name = Utils.castView(Utils.findRequiredView(source, R.id.school_name, "field 'school_name'"), R.id.school_name, "field 'school_name'", AutoCompleteTextView.class);
        target.phoneCodes = Utils.castView(Utils.findRequiredView(source, R.id.codes_spinner, "field 'phoneCodes'"), R.id.codes_spinner, "field 'phoneCodes'", AppCompatSpinner.class);
        target.phone = Utils.castView(Utils.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'", TextInputLayout.class);
        target.countriesSpinner = Utils.castView(Utils.findRequiredView(source, R.id.country_list, "field 'countriesSpinner'"), R.id.country_list, "field 'countriesSpinner'", AppCompatSpinner.class);
        target.citySpinner = Utils.castView(Utils.findRequiredView(source, R.id.city_list, "field 'citySpinner'"), R.id.city_list, "field 'citySpinner'", AppCompatSpinner.class);
        target.districtSpinner = Utils.castView(Utils.findRequiredView(source, R.id.district_list, "field 'districtSpinner'"), R.id.district_list, "field 'districtSpinner'", AppCompatSpinner.class);
        target.typeSpinner = Utils.castView(Utils.findRequiredView(source, R.id.type_list, "field 'typeSpinner'"), R.id.type_list, "field 'typeSpinner'", AppCompatSpinner.class);
        // The cast target is the app's own ProgressBar class, so a platform ProgressBar under this
        // id would fail the cast.
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // One lookup serves both the photo field and its click listener.
        view = Utils.findRequiredView(source, R.id.user_photo, "field 'photo' and method 'userPhotoClick'");
        target.photo = Utils.castView(view, R.id.user_photo, "field 'photo'", CircleImageView.class);
        viewUserPhoto = view;
        // The debouncing listener ignores a second tap that arrives before the first tap's reset
        // is posted, so a double tap opens one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.userPhotoClick();
            }
        });
        (viewChangePhoto = Utils.findRequiredView(source, R.id.change_photo, "method 'changePhotoClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.changePhotoClick();
                    }
                });
        (viewCloseBtn = Utils.findRequiredView(source, R.id.close_btn, "method 'close_Btn'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // Close only dismisses the sheet; nothing is validated or saved.
                        target.close_Btn();
                    }
                });
        (viewDoneBtn = Utils.findRequiredView(source, R.id.done_btn, "method 'done_Btn'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // Done starts validation, so a debounced double tap runs it once.
                        target.done_Btn();
                    }
                });
    }

    /**
     * Has an empty body: the fields and listeners stay in place, and calling it has no effect.
     */
    @Override
    public void unbind() {

    }
}
