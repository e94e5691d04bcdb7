package com.mellanix.easyschoolwebsite.ui.privacysplash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.splashscreen.SplashScreen;

import app.ui.listener.MultiClickListener;
import repository.DataRepository;

/**
 * Shown until the user accepts the privacy policy; then the splash routes on as usual.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    /**
     * Set once the policy text was opened.
     */
    public boolean privacyShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        findViewById(R.id.privacy_btn).setOnClickListener(new MultiClickListener(this));
        findViewById(R.id.accept_btn).setOnClickListener(v -> {
            new DataRepository().setPrivacyAccepted(true);
            startActivity(new Intent(this, SplashScreen.class));
            finish();
        });
    }
}
