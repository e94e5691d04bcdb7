/*
 * Click handler shared by several sign-in controls, where the action code chooses the behaviour.
 * Code 0 runs form validation, code 1 opens the email suggestion dropdown, and any other value
 * starts Google sign-in using the presenter's requestCode.
 */
package app.signin;

import android.view.View;

import com.mellanix.easyschoolwebsite.ui.signin.SignIn;

public final class SignInActionListener implements View.OnClickListener {
    public final int action;
    public final SignIn host;

    public SignInActionListener(SignIn signIn, int i) {
        this.action = i;
        this.host = signIn;
    }

    @Override
    public final void onClick(View view) {
        // Any value other than 0 and 1 falls through to Google sign-in, so an unexpected code
        // starts that flow.
        int i = this.action;
        if (i == 0) {
            this.host.validator.validate();
        } else if (i == 1) {
            this.host.email.showDropDown();
        } else {
            SignIn host2 = this.host;
            // The sign-in activity must handle the result under presenter.requestCode, which is
            // 200 unless it has been changed.
            host2.startActivityForResult(host2.googleSignInHelper.getSignInIntent(), host2.presenter.requestCode);
        }
    }
}
