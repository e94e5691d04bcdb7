package e4;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.mellanix.easyschoolwebsite.ui.editinstitute.editfees.EditFeesFragment;
import com.mellanix.easyschoolwebsite.ui.editinstitute.editfees.FeeInputFragment;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

/**
 * Result of the one-fee sheet's checks. On success the typed amount and the chosen currency are
 * written into the fee, its row in the fees list is redrawn and the sheet closes; on failure each
 * field shows its first error.
 */
public class FeeValidationListener implements Validator.ValidationListener {

    public final FeeInputFragment fragment;

    public FeeValidationListener(FeeInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValidationSucceeded() {
        fragment.fee.setAmount(Integer.valueOf(fragment.amount.getText().toString().trim()));
        fragment.fee.setUnit((String) fragment.currency.getSelectedItem());
        ((EditFeesFragment) fragment.listener).adapter.notifyItemChanged(fragment.position);
        fragment.dismiss();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getFailedRules().get(0).getMessage(fragment.getContext());
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else if (view instanceof AppCompatSpinner) {
                ((TextView) ((AppCompatSpinner) view).getSelectedView()).setError(message);
            }
        }
    }
}
