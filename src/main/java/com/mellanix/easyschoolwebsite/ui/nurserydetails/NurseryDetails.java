/*
 * Shows one nursery on the shared institute-details screen. onCreate sets the profile path,
 * creates the presenter and shows the loading dialog. It then subscribes to a profile fetch keyed
 * by the "slug_en" intent extra, handled by NurseryLoadObserver. The overridden callbacks log a
 * website event to Firebase Analytics, send a rating, or open another nursery. edit reads the
 * presenter's id and institute, so it depends on the load having filled them in.
 */
package com.mellanix.easyschoolwebsite.ui.nurserydetails;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.ui.editinstitute.EditInstituteFragment;
import com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsBaseActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.callbacks.BundleFactory;
import nursery.NurseryLoadObserver;
import nursery.NurseryPresenter;
import nursery.NurseryRateObserver;
import app.viewmodels.EmptyViewModel;

public class NurseryDetails extends InstituteDetailsBaseActivity {

    public NurseryPresenter nurseryPresenter;

    /**
     * No view id appears here; NurseryDetails_ViewBinding attaches this method to the suggest_edit
     * view.
     */
    @OnClick
    public void edit() {

        EditInstituteFragment editInstituteFragment = new EditInstituteFragment();
        Bundle bundle = new Bundle();
        // The dialog is told which record to edit (I_ID), that it is a nursery (key "nurseries")
        // and the current institute data.
        bundle.putInt("I_ID", nurseryPresenter.id);
        bundle.putString("key", "nurseries");
        bundle.putParcelable("institute", nurseryPresenter.institute);
        editInstituteFragment.setArguments(bundle);
        editInstituteFragment.show(getSupportFragmentManager(), "edit institute");
    }
    @Override
    public void onWebsiteLoaded(String websiteUrl) {

        // The "slug" parameter holds the website URL passed in, and the nursery id and current app
        // language are added before the "nurseries" event is logged.
        Bundle param = BundleFactory.withString("slug", websiteUrl);
        param.putInt("id", nurseryPresenter.id);
        param.putString("language", ApplicationClass.localeManager.getLanguage());
        FirebaseAnalytics.getInstance(this).logEvent("nurseries", param);

    }

    @Override
    public void onRatingLoaded(float rating) {

        // Sends the rating with the type string "nursery", and NurseryRateObserver receives the
        // presenter to handle the response.
        nurseryPresenter.subscribe(nurseryPresenter.service.getApi().rateNursery(nurseryPresenter.id, rating, "nursery"), new NurseryRateObserver(nurseryPresenter));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set right after super.onCreate and before the fetch begins.
        profilePath = "/nurseryProfile/";
        nurseryPresenter = new NurseryPresenter(this, new EmptyViewModel());
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, and that value is passed
        // unchanged to getNurseryProfile.
        String slug_en = intent.getStringExtra("slug_en");
        // show the loading dialog while the nursery details are fetched
        ((InstituteDetailsBaseActivity) nurseryPresenter.view).loadingDialog.show();
        nurseryPresenter.subscribe(nurseryPresenter.service.getApi().getNurseryProfile(slug_en), new NurseryLoadObserver(nurseryPresenter));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        nurseryPresenter.detach();
    }

    @Override
    public void openDetails(String slug_en) {
        // Opens a fresh instance of this same screen for another nursery, identified by its slug.
        Intent intent = new Intent(this, NurseryDetails.class);
        intent.putExtra("slug_en", slug_en);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
