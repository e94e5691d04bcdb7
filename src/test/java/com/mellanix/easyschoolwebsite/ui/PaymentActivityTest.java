/*
 * Checks that the payment screen is exported in the manifest, can be started through its
 * component, shows the pay button with its label, and stays open after the button is tapped.
 */
package com.mellanix.easyschoolwebsite.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.mellanix.easyschoolwebsite.AppTest;
import com.mellanix.easyschoolwebsite.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PaymentActivityTest extends AppTest {

    @Test
    public void opensByItsManifestEntryWithThePayButton() throws Exception {
        ComponentName entry = new ComponentName(RuntimeEnvironment.getApplication(), PaymentActivity.class);
        // Reads the exported flag from the merged manifest, so removing it there fails this test
        // before the screen is built.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(entry, 0).exported);
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, new Intent().setComponent(entry)).setup().get();
        TextView pay = payment.findViewById(R.id.pay_btn);
        assertEquals(payment.getString(R.string.auth_pay), pay.getText().toString());
        // performClick returns true only when a click listener ran, and the && skips the click
        // when the button is not shown.
        assertTrue(pay.isShown() && pay.performClick());
        assertFalse(payment.isFinishing());
    }
}
