/*
 * Launches the app and expects the privacy policy screen to open; its button shows a fragment
 * tagged "privacy" whose text arrives later. The test waits for that text and checks its start and
 * the activity's privacyShown flag.
 */
package com.mellanix.easyschoolwebsite.ui.privacysplash;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mellanix.easyschoolwebsite.AppTest;
import com.mellanix.easyschoolwebsite.R;

import org.junit.Test;

import app.privacy.PrivacyFragment;

public class PrivacyPolicyTest extends AppTest {

    @Test
    public void firstRunShowsThePrivacyText() {
        launch();
        PrivacyPolicyActivity privacy = next(PrivacyPolicyActivity.class);
        privacy.findViewById(R.id.privacy_btn).performClick();
        // Runs the queued fragment transaction so that findFragmentByTag finds the fragment
        // instead of returning null.
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyFragment text = (PrivacyFragment) privacy.getSupportFragmentManager().findFragmentByTag("privacy");
        waitUntil(() -> text.contentText.length() > 0);
        assertTrue(text.contentText.getText().toString().startsWith("Privacy policy"));
        assertTrue(privacy.privacyShown);
    }
}
