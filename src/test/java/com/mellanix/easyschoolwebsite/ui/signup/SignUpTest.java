/*
 * Drives the sign-up screen through Robolectric against a fake backend whose recorded requests the
 * tests read by endpoint. The static helpers are meant to be chained: signUp() reaches the form
 * from the start page, fill() picks a country and city and types a form that passes every rule,
 * and register() taps the button. After that, tests either wait for the activity to finish or read
 * the field errors. The country and city spinners each hold a leading placeholder entry, so their
 * counts and positions are one more than the real lists.
 */
package com.mellanix.easyschoolwebsite.ui.signup;

import static com.mellanix.easyschoolwebsite.ui.startpage.StartPageTest.startPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.mellanix.easyschoolwebsite.AppTest;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.base.City;
import com.mellanix.easyschoolwebsite.data.model.base.Country;
import com.mellanix.easyschoolwebsite.ui.editprofile.EditUserProfile;
import com.mellanix.easyschoolwebsite.ui.maintabs.MainTabsActivity;
import com.mellanix.easyschoolwebsite.ui.profile.AreaTest;
import com.mellanix.easyschoolwebsite.ui.profile.Profile;
import com.mellanix.easyschoolwebsite.ui.startpage.StartPage;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.content.BaseContentFragment;
import app.ui.adapters.TextExtractor;

public class SignUpTest extends AppTest {

    /** Sign-up from the start page, once its countries arrived. */
    static SignUp signUp() {
        startPage().findViewById(R.id.signup).performClick();
        SignUp signUp = next(SignUp.class);
        // Four entries are the placeholder at position 0, whose name is the country prompt string,
        // plus three countries. Waiting here keeps later setSelection calls from landing on a
        // spinner that is still empty.
        waitUntil(() -> signUp.countriesSpinner.getCount() == 4);
        return signUp;
    }

    /** Picks the country at this position and waits for its cities. */
    static void country(SignUp signUp, int position, int cities) {
        settle();
        // Passing false skips the selection animation; the selection then leads to a cities
        // request for that country.
        signUp.countriesSpinner.setSelection(position, false);
        // The city spinner also starts with a placeholder, so Egypt at position 1, with its three
        // cities, is ready once the count is 4.
        waitUntil(() -> signUp.citySpinner.getCount() == cities + 1);
    }

    /** A form that passes every rule: Egypt, Cairo, the terms accepted. */
    static void fill(SignUp signUp, String email) {
        signUp.name.getEditText().setText("Sara Nabil");
        signUp.email.getEditText().setText(email);
        // Position 1 is Egypt with three cities; the register test expects this choice to send
        // country_id "1" and phone_code "+20".
        country(signUp, 1, 3);
        settle();
        // Position 1 is the first real city after the placeholder, and it is sent as city_id "1".
        signUp.citySpinner.setSelection(1, false);
        signUp.phone.getEditText().setText("1001112222");
        signUp.psd.getEditText().setText("sara1234");
        signUp.confirm_psd.getEditText().setText("sara1234");
        signUp.termCheck.setChecked(true);
        // Runs the main-looper work queued by the text and selection changes, so the form state is
        // complete before any register tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the register button; ButterKnife takes the next tap a frame later. */
    static void register(SignUp signUp) {
        signUp.findViewById(R.id.signupbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text page a link of the form opens, once its text arrived. */
    static String page(SignUp signUp, int link, String tag) {
        signUp.findViewById(link).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The link opens the content fragment under the given tag; it is looked up only after the
        // idle above has let the transaction run.
        BaseContentFragment page = (BaseContentFragment) signUp.getSupportFragmentManager().findFragmentByTag(tag);
        waitUntil(() -> page.contentText.length() > 0);
        // Title and text are joined so callers can check both with a single prefix comparison.
        return page.toolbar.getTitle() + ": " + page.contentText.getText();
    }

    @Test
    public void countriesFillTheCountryAndPhoneCodeLists() {
        SignUp signUp = signUp();
        assertEquals(signUp.getString(R.string.country), ((Country) signUp.countriesSpinner.getSelectedItem()).getNameEn());
        assertEquals("Egypt", ((Country) signUp.countriesSpinner.getItemAtPosition(1)).getNameEn());
        assertEquals("+20", ((Country) signUp.phoneCodes.getItemAtPosition(1)).getPhoneCode());
    }

    @Test
    public void aChosenCountryLoadsItsCitiesAndPhoneCode() {
        SignUp signUp = signUp();
        country(signUp, 2, 1);
        // The cities request carries the spinner position as country_id here: "2" for the third
        // entry.
        assertEquals("2", backend.requests("main/get-cities").get(0).get("country_id"));
        assertEquals("Riyadh", ((City) signUp.citySpinner.getItemAtPosition(1)).getNameEn());
        // Choosing a country also moves the phone code spinner to the same position.
        assertEquals(2, signUp.phoneCodes.getSelectedItemPosition());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedPhotoIsShownAndSentWithTheAccount() throws Exception {
        SignUp signUp = signUp();
        // The temp file name contains a space plus generated digits, for example "my
        // photo123.png". The request check below expects it with the space removed,
        // "myphoto123.png".
        File photo = File.createTempFile("my photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        signUp.userImage.performClick();
        Intent pick = shadowOf(signUp).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Hands back the pick intent as if the gallery returned this file's Uri, which the
        // presenter turns into imagePath.
        shadowOf(signUp).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(photo.getPath(), signUp.presenter.imagePath);
        assertNotNull(signUp.userImage.getDrawable());
        fill(signUp, "sara@example.com");
        register(signUp);
        // Finishing is the sign that registration succeeded; only then are the request and the
        // progress text read.
        waitUntil(signUp::isFinishing);
        assertEquals(photo.getName().replace(" ", ""), backend.requests("user/register").get(0).get("img"));
        assertEquals("100", signUp.progressBar.percentageText.getText().toString());
    }

    @Test
    public void termsAndPrivacyShowTheirText() {
        SignUp signUp = signUp();
        assertTrue(page(signUp, R.id.terms_btn, "terms").startsWith(signUp.getString(R.string.terms_conditions) + ": Terms of use"));
        assertTrue(page(signUp, R.id.privacy_btn, "privacy").startsWith(signUp.getString(R.string.privacy_policy) + ": Privacy policy"));
    }

    @Test
    public void registerCreatesTheAccountAndOpensTheTabs() {
        SignUp signUp = signUp();
        fill(signUp, "sara@example.com");
        register(signUp);
        waitUntil(signUp::isFinishing);
        Map<String, Object> sent = backend.requests("user/register").get(0);
        assertEquals("1", sent.get("country_id"));
        assertEquals("1", sent.get("city_id"));
        assertEquals("+20", sent.get("phone_code"));
        // fill never touches a newsletter choice, so the request carries "0". For the token key
        // only its presence is checked, not its value.
        assertEquals("0", sent.get("newsletter"));
        assertTrue(sent.containsKey("firbase_token"));
        assertEquals(signUp.getString(R.string.welcome_user), ShadowToast.getTextOfLatestToast());
        next(MainTabsActivity.class);
        // The new credentials must be accepted by the fake backend, which shows the account was
        // stored and not just acknowledged.
        assertNotNull(backend.login("sara@example.com", "sara1234"));
    }

    @Test
    public void aUserSignedUpWithoutAPhotoEditsTheirProfile() {
        SignUp signUp = signUp();
        fill(signUp, "karim@example.com");
        // Overrides fill's name and phone after the country and city are set; this phone keeps a
        // leading 0.
        signUp.name.getEditText().setText("Karim Fouad");
        signUp.phone.getEditText().setText("01001112222");
        register(signUp);
        waitUntil(signUp::isFinishing);
        // Opens the profile tab of the tabs activity that registration started.
        Profile profile = AreaTest.tap(next(MainTabsActivity.class), R.id.profileFragment);
        waitUntil(() -> profile.name.getText().length() > 0);
        EditUserProfile editor = AreaTest.editProfile(profile);
        assertEquals("Karim Fouad", editor.name.getEditText().getText().toString());
        assertEquals("karim@example.com", editor.email.getEditText().getText().toString());
        // With no photo picked, the editor shows no drawable.
        assertNull(editor.photo.getDrawable());
        // the (empty) school name it was filled with is looked up once typing pauses (300 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        settle();
        editor.name.getEditText().setText("Karim Fouad Said");
        editor.getView().findViewById(R.id.done_btn).performClick();
        // The edited name has to come back to the profile screen after done is tapped.
        waitUntil(() -> "Karim Fouad Said".contentEquals(profile.name.getText()));
    }

    @Test
    public void invalidFormShowsTheFirstBrokenRuleAndSendsNothing() {
        SignUp signUp = signUp();
        // An address without a dot in the domain fails the email rule first, even though every
        // other field is valid.
        fill(signUp, "sara@example");
        register(signUp);
        assertEquals(signUp.getString(R.string.email_field_validation), signUp.email.getError());
        signUp.email.getEditText().setText("sara@example.com");
        // Emptying the name while fixing the email shows that the name rule is checked next.
        signUp.name.getEditText().setText("");
        register(signUp);
        assertEquals(signUp.getString(R.string.not_empty_msg), signUp.name.getError());
        signUp.name.getEditText().setText("Sara Nabil");
        signUp.psd.getEditText().setText("sara");
        register(signUp);
        assertEquals(signUp.getString(R.string.password_leanth), signUp.psd.getError());
        // Each tap clears earlier errors, so the fixed email no longer shows one.
        assertNull(signUp.email.getError());
        signUp.psd.getEditText().setText("sara1234");
        signUp.termCheck.setChecked(false);
        register(signUp);
        // The unchecked terms box gets its own error.
        assertNotNull(signUp.termCheck.getError());
        shadowOf(Looper.getMainLooper()).idle();
        // None of the failing taps above reached the backend.
        assertTrue(backend.requests("user/register").isEmpty());
    }

    @Test
    public void takenEmailShowsTheServerMessage() {
        SignUp signUp = signUp();
        // This address is already registered in the fake backend, so registration is refused with
        // the server's message.
        fill(signUp, "mona@example.com");
        register(signUp);
        // Visibility 0 is View.VISIBLE, so this waits until the request was made and the progress
        // bar is no longer visible.
        waitUntil(() -> !backend.requests("user/register").isEmpty() && signUp.progressBar.getVisibility() != 0);
        assertEquals("The email has already been taken.", ShadowToast.getTextOfLatestToast());
        // A refused sign-up keeps the typed password in place.
        assertEquals("sara1234", TextExtractor.getText(signUp.psd));
    }

    @Test
    public void backGoesToTheStartPage() {
        SignUp signUp = signUp();
        // Back both finishes the form and starts the start page.
        signUp.onBackPressed();
        assertTrue(signUp.isFinishing());
        next(StartPage.class);
    }
}
