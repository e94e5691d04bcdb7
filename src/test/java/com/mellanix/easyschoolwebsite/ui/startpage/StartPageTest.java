/*
 * Tests the start page, which a logged-out user reaches after accepting the privacy policy, and
 * offers helpers that other tests call to get there and to fake social logins. Facebook's Graph
 * call goes through the replaceable GraphRequests.sender: graphAnswers sets it to answer at once,
 * and restoreGraphSender resets it after each test. Google sign-in is driven by taking the started
 * intent and returning a prepared result. Deep links into school and nursery profiles, the
 * language switch, the analytics identity and the EXIT extra are checked as well, partly against
 * the requests the fake backend records.
 */
package com.mellanix.easyschoolwebsite.ui.startpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mellanix.easyschoolwebsite.AppTest;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.maintabs.MainTabsActivity;
import com.mellanix.easyschoolwebsite.ui.nurserydetails.NurseryDetails;
import com.mellanix.easyschoolwebsite.ui.schooldetails.SchoolDetails;
import com.mellanix.easyschoolwebsite.ui.signin.SignIn;
import com.mellanix.easyschoolwebsite.ui.signup.SignUp;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import repository.DataRepository;
import startpage.GraphRequests;

public class StartPageTest extends AppTest {

    /** The start page a user who accepted the privacy policy and is logged out reaches. */
    public static StartPage startPage() {
        // Marking the policy accepted makes the launch chain skip the policy screen; with no
        // session stored, it ends on the start page.
        new DataRepository().setPrivacyAccepted(true);
        launch();
        return next(StartPage.class);
    }

    /** Facebook's Graph "me" answer for the profile, as the SDK would deliver it. */
    public static void graphAnswers(String id, String first, String last, String email) throws Exception {
        JSONObject me = new JSONObject().put("id", id).put("first_name", first).put("last_name", last).put("email", email);
        // The sender completes the request's callback synchronously, giving the same JSON as raw
        // text and as an object, so the profile is read without any network call.
        GraphRequests.sender = request -> request.getCallback().onCompleted(new GraphResponse(request, null, me.toString(), me));
    }

    /** What Facebook's login hands to the registered callback. */
    public static LoginResult facebookLogin(String userId) {
        // The second argument is the Facebook application id and the third is the user id; both
        // permission sets in the result are left empty.
        AccessToken token = new AccessToken("fb-token", "1234567890", userId, null, null, null, null, null, null, null);
        return new LoginResult(token, new HashSet<>(), new HashSet<>());
    }

    /** What Google's sign-in activity returns for an account. */
    public static Intent googleResult(String id, String email, String name) {
        // The extras use the keys a Google sign-in result intent carries: a success status, plus
        // an account built from the given id, email and display name.
        return new Intent().putExtra("googleSignInStatus", Status.RESULT_SUCCESS).putExtra("googleSignInAccount",
                GoogleSignInAccount.zaa(id, null, email, name, null, null, null, 4_000_000_000L, id, new HashSet<>()));
    }

    /** A tap on Google's sign-in button (the button inside SignInButton takes the touch). */
    public static void tapGoogle(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.sign_in_button)).getChildAt(0).performClick();
    }

    @After
    public void restoreGraphSender() {
        // Puts back the SDK's asynchronous execution so one test's canned answer does not carry
        // into the next test.
        GraphRequests.sender = GraphRequest::executeAsync;
    }

    @Test
    public void signInOpensSignIn() {
        startPage().findViewById(R.id.signin).performClick();
        next(SignIn.class);
    }

    @Test
    public void signUpOpensSignUp() {
        startPage().findViewById(R.id.signup).performClick();
        next(SignUp.class);
    }

    @Test
    public void arabicThenEnglishShowTheStartPageInThatLanguage() {
        new DataRepository().setPrivacyAccepted(true);
        launch();
        // The start page is built through a controller from the intent the launch chain started.
        // get() is read again in each check below, so the checks use whatever instance the
        // controller holds after a language tap.
        ActivityController<StartPage> page = Robolectric.buildActivity(StartPage.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        page.get().findViewById(R.id.ar).performClick();
        // The sign-in label changes to its Arabic text once the locale is applied.
        waitUntil(() -> "تسجيل الدخول".contentEquals(((TextView) page.get().findViewById(R.id.signin)).getText()));
        page.get().findViewById(R.id.en).performClick();
        waitUntil(() -> "Sign in".contentEquals(((TextView) page.get().findViewById(R.id.signin)).getText()));
    }

    @Test
    public void facebookLoginSendsTheProfileAndOpensTheTabs() throws Exception {
        StartPage page = startPage();
        graphAnswers("fb-77", "Sara", "Nabil", "sara@example.com");
        // The login callback is called directly, so Facebook's login screen is never shown; the
        // Graph answer above supplies the name and email.
        page.presenter.facebookCallback.onSuccess(facebookLogin("fb-77"));
        waitUntil(page::isFinishing);
        Map<String, Object> sent = backend.requests("user/social-login").get(0);
        assertEquals("facebook", sent.get("provider"));
        // First and last names arrive joined with one space.
        assertEquals("Sara Nabil", sent.get("name"));
        assertEquals("fb-77", sent.get("provider_id"));
        next(MainTabsActivity.class);
        // The same joined name is kept in the local session.
        assertEquals("Sara Nabil", new DataRepository().getUserName());
    }

    @Test
    public void googleLoginSendsTheAccountAndOpensTheTabs() {
        StartPage page = startPage();
        tapGoogle(page);
        // Answers the sign-in intent started by the tap with a successful Google result.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK,
                googleResult("g-55", "mona@example.com", "Mona Adel"));
        waitUntil(page::isFinishing);
        assertEquals("google", backend.requests("user/social-login").get(0).get("provider"));
        assertEquals(page.getString(R.string.welcome_user), ShadowToast.getTextOfLatestToast());
        next(MainTabsActivity.class);
    }

    @Test
    public void cancelledGoogleSignInSaysLoginFailed() {
        StartPage page = startPage();
        tapGoogle(page);
        // A cancelled result with no data ends in a failure toast and sends no request.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("Login failed", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("user/social-login").isEmpty());
    }

    @Test
    public void profileLinksOpenSchoolAndNurseryDetails() {
        new DataRepository().setPrivacyAccepted(true);
        Intent school = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.academy.example/en/schoolProfile/greenfield-international-school"));
        // The manifest must route this view link to the start page before the page is built from
        // it.
        assertEquals(StartPage.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(school, 0).activityInfo.name);
        Robolectric.buildActivity(StartPage.class, school).setup();
        next(SchoolDetails.class);
        // The Arabic path still sends the nursery's slug in the slug_en field.
        Intent nursery = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.academy.example/ar/nurseryProfile/little-stars-nursery"));
        Robolectric.buildActivity(StartPage.class, nursery).setup();
        next(NurseryDetails.class);
        // Both profile screens load asynchronously, so the check waits until each has sent exactly
        // one request.
        waitUntil(() -> backend.requests("school/profile").size() == 1 && backend.requests("nursery/profile").size() == 1);
        assertEquals("greenfield-international-school", backend.requests("school/profile").get(0).get("slug_en"));
        assertEquals("little-stars-nursery", backend.requests("nursery/profile").get(0).get("slug_en"));
    }

    @Test
    @Config(shadows = ShadowAnalytics.class, instrumentedPackages = "com.google.firebase.analytics")
    public void storedUserTagsAnalytics() {
        // The session is written before the start page opens, so the page can read it when it
        // reports the user to analytics.
        DataRepository session = new DataRepository();
        session.setUserId("2");
        session.setName("Omar Khaled");
        session.setEmail("omar@example.com");
        startPage();
        assertEquals("2", ShadowAnalytics.values.get("id"));
        assertEquals("Omar Khaled", ShadowAnalytics.values.get("name"));
        assertEquals("omar@example.com", ShadowAnalytics.values.get("email"));
    }

    @Test
    public void exitExtraClosesTheStartPage() {
        // The EXIT extra makes the page finish during setup.
        StartPage page = Robolectric.buildActivity(StartPage.class, new Intent().putExtra("EXIT", true)).setup().get();
        assertTrue(page.isFinishing());
    }

    /** Records the identity the app gives Firebase Analytics. */
    @Implements(FirebaseAnalytics.class)
    public static class ShadowAnalytics {
        /**
         * Static so the test can read what the shadow instance recorded; the user id goes under
         * "id" and each property under its own name.
         */
        static Map<String, String> values = new HashMap<>();

        @Implementation
        public void setUserId(String id) {
            values.put("id", id);
        }

        @Implementation
        public void setUserProperty(String name, String value) {
            values.put(name, value);
        }
    }
}
