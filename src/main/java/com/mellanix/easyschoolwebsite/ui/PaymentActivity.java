/*
 * Screen that shows the activity_payment layout and binds its views with ButterKnife after setting
 * the content view. The binding wires the pay button to pay().
 */
package com.mellanix.easyschoolwebsite.ui;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.R;

import androidx.appcompat.app.AppCompatActivity;

public class PaymentActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Binding must follow setContentView, since the views it looks up exist only after the
        // layout is inflated.
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    @OnClick
    public void pay() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
