/*
 * Forwards rating-bar changes to the activity's onRatingLoaded, but only those the user makes;
 * programmatic setRating calls report fromUser false and are ignored.
 */
package app.institute2;

import android.widget.RatingBar;

import com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsBaseActivity;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final InstituteDetailsBaseActivity activity;

    public RatingChangeListener(InstituteDetailsBaseActivity instituteDetailsBaseActivity) {
        this.activity = instituteDetailsBaseActivity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        InstituteDetailsBaseActivity instituteDetailsBaseActivity = this.activity;
        if (fromUser) {
            instituteDetailsBaseActivity.onRatingLoaded(rating);
        }
    }
}
