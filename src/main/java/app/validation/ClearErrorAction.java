package app.validation;

import android.util.JsonReader;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.Validator;

import java.io.IOException;

/**
 * When a view passes all its validation rules, clears any error shown on it if it is a
 * TextInputLayout; other views are left as they are.
 */
public final class ClearErrorAction implements Validator.ViewValidatedAction {

    /**
     * The action holds no state, so this one shared instance can serve every view.
     */
    public static final ClearErrorAction INSTANCE = new ClearErrorAction(0);

    public ClearErrorAction(int i) {
    }

    @Override
    public void onAllRulesPassed(View view) {
        if (view instanceof TextInputLayout) {
            TextInputLayout layout = (TextInputLayout) view;
            // The message is emptied and then error display is turned off, so the layout no longer
            // shows the error.
            layout.setError("");
            layout.setErrorEnabled(false);
        }
    }
}
