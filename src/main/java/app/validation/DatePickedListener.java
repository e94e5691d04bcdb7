package app.validation;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.mellanix.easyschoolwebsite.ui.addinstitute.social.SocialFragment;

/**
 * Writes the date picked in a dialog into the fragment's add_date field as year-month-day, with no
 * zero padding.
 */
public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    public final SocialFragment fragment;

    public DatePickedListener(SocialFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // month is zero-based
        String date = year + "-" + (month + 1) + "-" + dayOfMonth;
        fragment.add_date.getEditText().setText(date);
    }
}
