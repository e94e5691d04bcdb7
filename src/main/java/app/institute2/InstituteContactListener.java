/*
 * Maps taps on the contact buttons of the institute details screen to actions chosen by the act
 * code. Code 1 opens the activity's phoneNumber field, code 2 its address field and any other code
 * its videoUrl field, which bind fills from the website, Instagram and LinkedIn links. Code 0
 * falls through the switch to a dialog listing the phone numbers bind split into bannerImageUrls.
 */
package app.institute2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsBaseActivity;

import app.callbacks.MultiCallback;
import app.ui.adapters.PhoneNumberAdapter;

import java.util.List;

/**
 * Click listener for several views of InstituteDetailsBaseActivity;
 * {@code act} selects the action.
 * */
public final class InstituteContactListener implements View.OnClickListener {
    public final int act;
    public final InstituteDetailsBaseActivity activity;

    public InstituteContactListener(InstituteDetailsBaseActivity instituteDetailsBaseActivity, int act) {
        this.act = act;
        this.activity = instituteDetailsBaseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.act) {
            default: {
                InstituteDetailsBaseActivity instituteDetailsBaseActivity = this.activity;
                instituteDetailsBaseActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(instituteDetailsBaseActivity.videoUrl)));
                return;
            }
            case 1: {
                InstituteDetailsBaseActivity instituteDetailsBaseActivity = this.activity;
                instituteDetailsBaseActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(instituteDetailsBaseActivity.phoneNumber)));
                return;
            }
            case 2: {
                InstituteDetailsBaseActivity instituteDetailsBaseActivity = this.activity;
                instituteDetailsBaseActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(instituteDetailsBaseActivity.address)));
                return;
            }
            case 0: 
        }
        // A new dialog is built on every tap; the list is read at tap time, so it holds only what
        // bind has already added, which is nothing when the phone field was too short to split.
        InstituteDetailsBaseActivity instituteDetailsBaseActivity = this.activity;
        List<String> list = instituteDetailsBaseActivity.bannerImageUrls;
        Dialog dialog = new Dialog(instituteDetailsBaseActivity);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.contact_us_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        RecyclerView recyclerView = (RecyclerView)dialog.findViewById(R.id.phone_nums);
        // The adapter receives the activity's list itself, together with a MultiCallback built on
        // the activity.
        PhoneNumberAdapter phoneNumberAdapter = new PhoneNumberAdapter(list, new MultiCallback(instituteDetailsBaseActivity));
        // Vertical and not reversed, so the numbers appear in the order bind split them.
        recyclerView.setLayoutManager(new LinearLayoutManager(instituteDetailsBaseActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(phoneNumberAdapter);
        dialog.show();
    }
}
