/*
 * Click handler for the sign-in screen's navigation links, where the action code chooses the
 * target. Code 0 opens sign-up and closes sign-in, and any other value shows the forgot-password
 * dialog on top of the sign-in screen.
 */
package app.signin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mellanix.easyschoolwebsite.ui.signin.SignIn;
import com.mellanix.easyschoolwebsite.ui.signup.SignUp;
import forgotpassword.ForgotPasswordDialog;

import java.util.Objects;

public final class SignInNavListener implements View.OnClickListener {
    public final int action;
    public final SignIn host;

    public SignInNavListener(SignIn signIn, int i) {
        this.action = i;
        this.host = signIn;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            Activity host2 = this.host;
            int i2 = SignIn.DEFAULT_VALUE;
            Objects.requireNonNull(host2);
            // The sign-in activity is finished after sign-up starts, so Back from sign-up does not
            // return to it.
            host2.startActivity(new Intent(host2, SignUp.class));
            host2.finish();
        } else {
            FragmentActivity host3 = this.host;
            int i3 = SignIn.DEFAULT_VALUE;
            Objects.requireNonNull(host3);
            // The dialog is added to the activity's support fragment manager under the tag
            // "forgetpassword", and the sign-in screen stays open underneath it.
            new ForgotPasswordDialog().show(host3.getSupportFragmentManager(), "forgetpassword");
        }
    }
}
