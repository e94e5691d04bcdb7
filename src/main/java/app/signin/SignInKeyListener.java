/*
 * Key handler that submits the sign-in form when Enter is pressed, by running the same validation
 * as the sign-in button.
 */
package app.signin;

import android.view.KeyEvent;
import android.view.View;

import com.mellanix.easyschoolwebsite.ui.signin.SignIn;

import java.util.Objects;

public final class SignInKeyListener implements View.OnKeyListener {
    public final SignIn host;

    public SignInKeyListener(SignIn signIn) {
        this.host = signIn;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent event) {
        SignIn host2 = this.host;
        int i2 = SignIn.DEFAULT_VALUE;
        boolean z;
        Objects.requireNonNull(host2);
        // Action 0 is KeyEvent.ACTION_DOWN, so validation runs once per Enter press rather than
        // again on release. Other keys return false and are not consumed.
        if (event.getAction() != 0 || i != KeyEvent.KEYCODE_ENTER) {
            z = false;
        } else {
            host2.validator.validate();
            // Returning true consumes the Enter press, so the view does not also handle it.
            z = true;
        }
        return z;
    }
}
