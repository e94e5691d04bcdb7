/*
 * Robolectric tests of the sign-in screen, opened from the start page by a logged-out user.
 * signIn() opens it and login() fills the form and taps the button. Tests cover a successful
 * login, local field rules, a server error, remembered emails and links to sign-up and password
 * reset. Two more tests drive the Facebook and Google logins with helpers shared with the
 * start-page tests. The restoreGraphSender step runs after each test and puts the static Graph
 * sender back to the Facebook SDK's executeAsync, so no replacement set by a test carries into the
 * next test.
 */
package com.mellanix.easyschoolwebsite.ui.signin;

import static com.mellanix.easyschoolwebsite.ui.startpage.StartPageTest.facebookLogin;
import static com.mellanix.easyschoolwebsite.ui.startpage.StartPageTest.googleResult;
import static com.mellanix.easyschoolwebsite.ui.startpage.StartPageTest.graphAnswers;
import static com.mellanix.easyschoolwebsite.ui.startpage.StartPageTest.startPage;
import static com.mellanix.easyschoolwebsite.ui.startpage.StartPageTest.tapGoogle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListAdapter;

import com.facebook.GraphRequest;
import com.mellanix.easyschoolwebsite.AppTest;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.maintabs.MainTabsActivity;
import com.mellanix.easyschoolwebsite.ui.signup.SignUp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import forgotpassword.ForgotPasswordDialog;
import startpage.GraphRequests;

public class SignInTest extends AppTest {

    /** Sign-in as a logged-out user opens it from the start page. */
    static SignIn signIn() {
        startPage().findViewById(R.id.signin).performClick();
        return next(SignIn.class);
    }

    /** Types the email and password and taps the sign-in button. */
    static void login(SignIn signIn, String email, String password) {
        signIn.email.setText(email);
        signIn.password.setText(password);
        signIn.findViewById(R.id.signinbtn).performClick();
    }

    @After
    public void restoreGraphSender() {
        GraphRequests.sender = GraphRequest::executeAsync;
    }

    @Test
    public void loginWelcomesTheUserAndOpensTheTabs() {
        SignIn signIn = signIn();
        login(signIn, "mona@example.com", "mona1234");
        waitUntil(signIn::isFinishing);
        assertEquals(signIn.getString(R.string.welcome_user), ShadowToast.getTextOfLatestToast());
        assertEquals("Mona Adel", new repository.DataRepository().getUserName());
        next(MainTabsActivity.class);
    }

    @Test
    public void invalidFieldsShowTheirRuleAndSendNothing() {
        SignIn signIn = signIn();
        login(signIn, "", "mona1234");
        assertEquals(signIn.getString(R.string.not_empty_msg), signIn.email.getError());
        login(signIn, "mona@example", "mona1234");
        assertEquals(signIn.getString(R.string.email_field_validation), signIn.email.getError());
        signIn.email.setText("mona@example.com");
        signIn.password.setText("mona");
        signIn.password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(signIn.getString(R.string.password_field_validation), signIn.password.getError());
        // Runs the main looper so that any request the attempts had queued would be recorded
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend.requests("user/login").isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        SignIn signIn = signIn();
        login(signIn, "mona@example.com", "mona4321");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("These credentials do not match our records.", ShadowToast.getTextOfLatestToast());
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void emailsOfEarlierLoginsAreSuggested() {
        SignIn first = signIn();
        login(first, "mona@example.com", "mona1234");
        waitUntil(first::isFinishing);
        SignIn second = signIn();
        login(second, "omar@example.com", "omar1234");
        waitUntil(second::isFinishing);
        assertEquals("Omar Khaled", new repository.DataRepository().getUserName());
        SignIn third = signIn();
        third.email.performClick();
        assertTrue(third.email.isPopupShowing());
        ListAdapter suggestions = third.email.getAdapter();
        assertEquals(2, suggestions.getCount());
        assertTrue(java.util.Set.of(suggestions.getItem(0), suggestions.getItem(1)).contains("omar@example.com"));
    }

    @Test
    public void createNowOpensSignUpInsteadOfSignIn() {
        SignIn signIn = signIn();
        // Sign-up is started and sign-in finishes, so going back does not return to it.
        signIn.findViewById(R.id.create_now).performClick();
        assertTrue(signIn.isFinishing());
        next(SignUp.class);
    }

    @Test
    public void forgottenPasswordSendsTheEmail() {
        SignIn signIn = signIn();
        signIn.findViewById(R.id.forget_psd).performClick();
        // Commits the dialog's fragment transaction; without it findFragmentByTag returns null.
        shadowOf(Looper.getMainLooper()).idle();
        ForgotPasswordDialog dialog = (ForgotPasswordDialog) signIn.getSupportFragmentManager().findFragmentByTag("forgetpassword");
        dialog.emailField.getEditText().setText("omar@example.com");
        dialog.sendButton.performClick();
        waitUntil(() -> !dialog.isAdded());
        assertEquals("We have emailed you a code to reset your password.", ShadowToast.getTextOfLatestToast());
        assertEquals("omar@example.com", backend.requests("user/forget-password").get(0).get("email"));
    }

    @Test
    public void forgottenPasswordErrorsStayInTheDialog() {
        SignIn signIn = signIn();
        signIn.findViewById(R.id.forget_psd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ForgotPasswordDialog dialog = (ForgotPasswordDialog) signIn.getSupportFragmentManager().findFragmentByTag("forgetpassword");
        dialog.sendButton.performClick();
        assertEquals(signIn.getString(R.string.not_empty_msg), dialog.emailField.getError());
        dialog.emailField.getEditText().setText("nobody@example.com");
        dialog.sendButton.performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("We can't find a user with that email address.", ShadowToast.getTextOfLatestToast());
        assertNull(dialog.emailField.getError());
        assertTrue(dialog.isAdded() && dialog.sendButton.isEnabled());
    }

    @Test
    public void facebookLoginSendsTheProfileAndOpensTheTabs() throws Exception {
        SignIn signIn = signIn();
        graphAnswers("fb-9", "Omar", "Khaled", "omar@example.com");
        // Calls the login callback directly with a login result for the given id. graphAnswers
        // supplies the profile that the Graph request returns, so the social-login request must
        // carry the "facebook" provider and that email.
        signIn.presenter.loginCallback.onSuccess(facebookLogin("fb-9"));
        waitUntil(signIn::isFinishing);
        assertEquals("facebook", backend.requests("user/social-login").get(0).get("provider"));
        assertEquals("omar@example.com", backend.requests("user/social-login").get(0).get("email"));
        next(MainTabsActivity.class);
    }

    @Test
    public void googleLoginSendsTheAccountAndOpensTheTabs() {
        SignIn signIn = signIn();
        tapGoogle(signIn);
        // The result is delivered for the intent the Google button started, so it reaches the
        // screen as the answer to that request.
        shadowOf(signIn).receiveResult(shadowOf(signIn).getNextStartedActivity(), Activity.RESULT_OK,
                googleResult("g-8", "lina@example.com", "Lina Samir"));
        waitUntil(signIn::isFinishing);
        assertEquals("Lina Samir", backend.requests("user/social-login").get(0).get("name"));
        assertEquals("google", backend.requests("user/social-login").get(0).get("provider"));
        next(MainTabsActivity.class);
    }
}
