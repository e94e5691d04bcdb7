/*
 * Reacts to validation of the institute basics form. On failure it sets an error on text input
 * layouts or on a spinner's selected row, and shows a toast for anything else. Success needs a
 * picked image; the form values and the chosen city and district ids then go to the fragment's
 * listener.
 */
package app.institute;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.addinstitute.basics.BasicsFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import toast.ToastUtils;
import app.ui.adapters.TextExtractor;

import java.util.List;

public class BasicsValidationListener implements Validator.ValidationListener {

    public final BasicsFragment fragment;

    public BasicsValidationListener(BasicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            // Each view reports only its first failed rule.
            String message = error.getFailedRules().get(0).getMessage(fragment.getContext());

            if (view instanceof TextInputLayout) {
                ((TextInputLayout) view).setError(message);
            } else if (view instanceof AppCompatSpinner) {
                TextView selectedView;
                selectedView = (TextView) ((AppCompatSpinner) view).getSelectedView();
                selectedView.setError(message);
            } else if (fragment.getContext() != null) {
                ToastUtils.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        // An empty image path blocks submission and, when the fragment is attached, shows the
        // select-image toast instead.
        if (!fragment.imagePath.isEmpty()) {
            fragment.listener.showCount(1);
            // Spinner row 0 is the prompt that CitiesCallback and DistrictsCallback prepend, so
            // position p maps to list index p - 1; position 3, for example, sends the id of
            // cities.get(2). Position 0 would give index -1 and throw.
            fragment.listener.showFeeList(TextExtractor.getText(fragment.name),
                    TextExtractor.getText(fragment.address),
                    TextExtractor.getText(fragment.about),
                    String.valueOf(fragment.presenter.cities.get(fragment.citiesSpinner.getSelectedItemPosition() - 1).getId()),
                    String.valueOf(fragment.presenter.districts.get(fragment.districtsSpinner.getSelectedItemPosition() - 1).getId()),
                    TextExtractor.getText(fragment.phone),
                    TextExtractor.getText(fragment.email),
                    fragment.imagePath);
        } else if (fragment.getContext() != null) {
            ToastUtils.makeTextFromRes(fragment.getContext(), R.string.select_image_msg, Toast.LENGTH_SHORT).show();
        }
    }
}
