package app.validation;

import android.view.View;
import android.widget.Toast;

import com.mellanix.easyschoolwebsite.ui.addinstitute.social.SocialFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import app.ui.adapters.TextExtractor;

import java.util.Iterator;
import java.util.List;

import es.dmoral.toasty.Toasty;

/**
 * Reacts to the form validation of the social step. On failure, each error's first failed-rule
 * message goes onto its TextInputLayout, or into a toast for other views. On success, the text of
 * eight fields goes to navigationListener.setSocialData before navigateTo(2) is called.
 */
public class ValidationResultListener implements Validator.ValidationListener {
    public final SocialFragment fragment;

    public ValidationResultListener(SocialFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onValidationFailed(List<ValidationError> errorList) {

        Iterator errorIterator = errorList.iterator();
        while(errorIterator.hasNext()) {
            ValidationError error = (ValidationError)errorIterator.next();
            View view = error.getView();
            // Only the first failed rule of each view is shown, even when several fail.
            String message = error.getFailedRules().get(0).getMessage(fragment.getContext());
            if (view instanceof TextInputLayout) {
                ((TextInputLayout)view).setError(message);
            } else if (fragment.getContext() != null) {
                // The toast is skipped while the fragment has no context, so errors on views that
                // are not TextInputLayout go unreported then.
                Toasty.error(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
            }

        }

    }

    @Override
    public void onValidationSucceeded() {
        // The argument order is fixed: student number, date, url, fb, linked, youtube, instagram,
        // website. It must match setSocialData's parameters.
        fragment.navigationListener.setSocialData(TextExtractor.getText(fragment.student_number),
                TextExtractor.getText(fragment.add_date),TextExtractor.getText(fragment.add_url)
                ,TextExtractor.getText(fragment.fb) ,TextExtractor.getText(fragment.linked),
                TextExtractor.getText(fragment.youtube),TextExtractor.getText(fragment.instagram),
                TextExtractor.getText(fragment.website));
        fragment.navigationListener.navigateTo(2);

    }
}
