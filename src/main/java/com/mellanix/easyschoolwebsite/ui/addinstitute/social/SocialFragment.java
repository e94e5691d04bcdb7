/*
 * Collects an institute's student number, admission date and website and social profile links as
 * one step of a multi-step form. Next runs Saripaar validation over the annotated fields, and the
 * result goes to a ValidationResultListener. Previous asks the host, through FeesView, to show
 * step DEFAULT_STEP. The host is kept only if onAttach finds it implements FeesView, and the
 * validator is built in onCreateView once the views are bound.
 */
package com.mellanix.easyschoolwebsite.ui.addinstitute.social;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.adapters.TextInputLayoutAdapter;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import java.util.Calendar;

import app.validation.ClearErrorAction;
import app.validation.DatePickedListener;
import app.validation.ValidationResultListener;
import fees.view.FeesView;

public class SocialFragment extends Fragment {
    public static final int DEFAULT_STEP = 0;

    /**
     * NotEmpty runs in sequence 1, then digits-only and 3 to 15 characters in sequence 2: "12"
     * fails the length rule and "12a" fails the pattern.
     */
    @NotEmpty(messageResId = R.string.not_empty_msg, sequence = 1, trim = true)
    @Pattern(regex = "\\d+", messageResId = R.string.must_be_number, sequence = 2)
    @Length(min = 3, max = 15, sequence = 2, messageResId = R.string.cant_be_less_than_99)
    @Order(1)
    @BindView(R.id.student_number)
    public TextInputLayout student_number;
    /**
     * Order places this field second, after student_number, when the validator walks the fields.
     */
    @NotEmpty(messageResId = R.string.select_date, sequence = 1, trim = true)
    @Order(2)
    @BindView(R.id.admission_date_layout)
    public TextInputLayout add_date;
    @BindView(R.id.admission_url)
    public TextInputLayout add_url;
    @BindView(R.id.website)
    public TextInputLayout website;
    public Validator validator;
    @BindView(R.id.facebook)
    public TextInputLayout fb;
    @BindView(R.id.linkedin)
    public TextInputLayout linked;
    @BindView(R.id.youtube)
    public TextInputLayout youtube;
    @BindView(R.id.instagram)
    public TextInputLayout instagram;
    /**
     * Null until onAttach finds a FeesView host, and null again after onDestroy; previousClick
     * relies on it being set.
     */
    public FeesView navigationListener;

    @OnClick
    public void previousClick() {
        navigationListener.showCount(DEFAULT_STEP);
    }

    @OnClick
    public void nextClick() {
        validator.validate();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FeesView) {
            navigationListener = (FeesView) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding comes before the validator so the annotated fields already hold their views.
        final View view = inflater.inflate(R.layout.fragment_add_school_social, container, false);
        ButterKnife.bind(this, view);
        validator = new Validator(this);
        // IMMEDIATE stops at the first failing field in Order sequence, and the adapter lets
        // Saripaar read text from a TextInputLayout.
        validator.setValidationMode(Validator.Mode.IMMEDIATE);
        validator.registerAdapter(TextInputLayout.class, new TextInputLayoutAdapter());
        validator.setViewValidatedAction(ClearErrorAction.INSTANCE);
        validator.setValidationListener(new ValidationResultListener(this));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        navigationListener = null;
    }

    @OnClick
    public void openDatePicker() {
        final Calendar calendar = Calendar.getInstance();
        final DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                new DatePickedListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The dialog opens on today's date, and a minimum of the current time keeps past days from
        // being picked; the chosen date goes to DatePickedListener.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }
}
