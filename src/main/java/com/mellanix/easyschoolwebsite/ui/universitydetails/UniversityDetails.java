/*
 * Shows a university profile. onCreate() creates the presenter, which the other callbacks need,
 * shows the progress dialog and requests the profile for the intent's slug, passing the response
 * to a DetailsObserver. Rating and website callbacks send the rating to the API or log an
 * analytics event. edit() opens the edit fragment with the current institute, and openDetails()
 * starts another instance for a different slug.
 */
package com.mellanix.easyschoolwebsite.ui.universitydetails;

import android.content.Intent;
import android.os.Bundle;

import app.callbacks.BundleFactory;

import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.ui.editinstitute.EditInstituteFragment;
import com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsBaseActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import presenters.DetailsObserver;
import presenters.RatingObserver;
import presenters.UniversityDetailsPresenter;

import app.viewmodels.EmptyViewModel;

public class UniversityDetails extends InstituteDetailsBaseActivity {

    public UniversityDetailsPresenter presenter;

    @Override
    public void onWebsiteLoaded(String name) {

        // The analytics event carries the slug together with the presenter's institute id.
        Bundle bundle = BundleFactory.withString("slug", name);
        bundle.putInt("id", presenter.instituteId);
        FirebaseAnalytics.getInstance(this).logEvent("universities", bundle);
    }

    @Override
    public void onRatingLoaded(float value) {
        // The rating is submitted with type "university", and the result goes to a RatingObserver.
        presenter.subscribe(presenter.repository.getApi().rateUniversity(presenter.instituteId, value, "university"), new RatingObserver(presenter));
    }

    @OnClick
    public void edit() {
        EditInstituteFragment editInstituteFragment = new EditInstituteFragment();
        Bundle bundle = new Bundle();
        // The fragment receives the id, a category key and the loaded institute as a Parcelable.
        bundle.putInt("I_ID", presenter.instituteId);
        bundle.putString("key", "universities");
        bundle.putParcelable("institute", presenter.institute);
        editInstituteFragment.setArguments(bundle);
        editInstituteFragment.show(getSupportFragmentManager(), "edit institute");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the presenter is built, so that it is already in place when the profile
        // loads.
        profilePath = "/universityProfile/";
        presenter = new UniversityDetailsPresenter(this, new EmptyViewModel());
        String slug = getIntent().getStringExtra("slug_en");
        ((InstituteDetailsBaseActivity) presenter.view).progressDialog.show();
        presenter.subscribe(presenter.repository.getApi().getUniversityProfile(slug), new DetailsObserver(presenter));
    }

    @Override
    public void openDetails(String slug) {
        Intent i = new Intent(this, UniversityDetails.class);
        i.putExtra("slug_en", slug);
        // FLAG_ACTIVITY_NEW_TASK starts the new instance in its own task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

}
