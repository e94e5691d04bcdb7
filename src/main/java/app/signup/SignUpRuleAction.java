/*
 * Acts as a validator hook that clears a text input layout's error once its rules pass, and also
 * classifies the device from its system features. The constructor ignores its argument, so all
 * three static instances behave alike; INSTANCE is the same object as plainInstance.
 */
package app.signup;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.mellanix.easyschoolwebsite.ui.signup.SignUp;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.Validator;

public final class SignUpRuleAction implements Validator.ViewValidatedAction {
    public static final SignUpRuleAction plainInstance = new SignUpRuleAction(0);

    public static final SignUpRuleAction alternateInstance = new SignUpRuleAction(2);

    public static final SignUpRuleAction INSTANCE = plainInstance;

    public SignUpRuleAction(int i) {
        // no op.
    }

    /**
     * Clears the error of a {@link TextInputLayout} once all its rules have passed.
     */
    @Override
    public void onAllRulesPassed(View view) {
        int defaultValue = SignUp.DEFAULT_VALUE;
        // Views other than TextInputLayout are left as they are. For a layout, the message is
        // emptied and error display is switched off, which undoes what SignUpValidationListener
        // sets on failure.
        if (view instanceof TextInputLayout) {
            TextInputLayout ti = (TextInputLayout) view;
            ti.setError("");
            ti.setErrorEnabled(false);
        }
    }

    private static final int FAIRLY_NEW = 23;
    private static final String AUTO = "auto";
    private static final String EMBEDDED = "embedded";
    private static final String WATCH = "watch";
    private static final String TV = "tv";

    /**
     * Reports the device type from the system features of the given context.
     */
    public String e(Object input) {
        // The argument must be a Context, or the cast throws. Checks run in a fixed order and the
        // first match wins: television, then watch, then automotive only on API level 23 or later,
        // then embedded only on API level 26 or later. If none matches, an empty string is
        // returned.
        Context context = (Context) input;
        if (context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
            return TV;
        } else if (context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_WATCH)) {
            return WATCH;
        } else if (Build.VERSION.SDK_INT >= FAIRLY_NEW
                && context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_AUTOMOTIVE)) {
            return AUTO;
        } else  if (Build.VERSION.SDK_INT >= 26
                && context.getPackageManager().hasSystemFeature(
                        PackageManager.FEATURE_EMBEDDED)) {
                        return EMBEDDED;
        }
        return "";
    }
}
