/*
 * Shows one school on the shared institute-details screen. It mirrors the nursery screen, but the
 * presenter is built around SchoolApiImpl and calls getInstituteBySlug and rateInstitute directly.
 * The website event is logged under "schools" without a language value. openVideo passes institute
 * fields to VideoPlayerActivity in a nested bundle. Both edit and openVideo read
 * schoolPresenter.institute, so they depend on the load having filled it in.
 */
package com.mellanix.easyschoolwebsite.ui.schooldetails;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.ui.editinstitute.EditInstituteFragment;
import com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsBaseActivity;
import com.mellanix.easyschoolwebsite.ui.videoplayer.VideoPlayerActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.callbacks.BundleFactory;
import school.api.SchoolApiImpl;
import school.SchoolLoadObserver;
import school.SchoolPresenter;
import school.SchoolRateObserver;

public class SchoolDetails extends InstituteDetailsBaseActivity {

    public SchoolPresenter schoolPresenter;

    @Override
    public void onWebsiteLoaded(String websiteUrl) {

        // The "slug" parameter holds the website URL passed in, together with the school id.
        Bundle param = BundleFactory.withString("slug", websiteUrl);
        param.putInt("id", schoolPresenter.id);
        FirebaseAnalytics.getInstance(this).logEvent("schools", param);
    }

    @Override
    public void onRatingLoaded(float rating) {

        // Unlike the nursery screen, no type string is sent with the rating.
        schoolPresenter.subscribe(schoolPresenter.service.rateInstitute(schoolPresenter.id, rating), new SchoolRateObserver(schoolPresenter));

    }

    @OnClick
    public void edit() {

        EditInstituteFragment editInstituteFragment = new EditInstituteFragment();
        Bundle bundle = new Bundle();
        // Uses key "schools" so that the shared edit dialog knows the record is a school.
        bundle.putInt("I_ID", schoolPresenter.id);
        bundle.putString("key", "schools");
        bundle.putParcelable("institute", schoolPresenter.institute);
        editInstituteFragment.setArguments(bundle);
        editInstituteFragment.show(getSupportFragmentManager(), "edit institute");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate leaves profilePath unset here.
        schoolPresenter = new SchoolPresenter(this, new SchoolApiImpl());
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, and that value is passed through
        // unchanged.
        String slug_en = intent.getStringExtra("slug_en");
        // show the loading dialog while the school details are fetched
        ((InstituteDetailsBaseActivity) schoolPresenter.view).loadingDialog.show();
        schoolPresenter.subscribe(schoolPresenter.service.getInstituteBySlug(slug_en), new SchoolLoadObserver(schoolPresenter));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        schoolPresenter.detach();
    }

    /**
     * SchoolDetails_ViewBinding attaches this method to the video view.
     */
    @OnClick
    public void openVideo() {

        Intent intent = new Intent(this, VideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("school_video", schoolPresenter.institute.getSchoolVideo());
        bundle.putInt("id", schoolPresenter.institute.getId());
        bundle.putString("logo", schoolPresenter.institute.getLogo());
        bundle.putString("name_ar", schoolPresenter.institute.getNameAr());
        bundle.putString("name_en", schoolPresenter.institute.getNameEn());
        bundle.putString("slug_en", schoolPresenter.institute.getSlugEn());
        // All the fields go into one Bundle stored under the single extra "data", rather than as
        // separate extras.
        intent.putExtra("data", bundle);
        startActivity(intent);
    }

    @Override
    public void openDetails(String slug_en) {
        // Opens a fresh instance of this same screen for another school, identified by its slug.
        Intent intent = new Intent(this, SchoolDetails.class);
        intent.putExtra("slug_en", slug_en);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
