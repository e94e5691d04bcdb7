package app.profile;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MenuItem;
import android.widget.Toast;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.profile.Profile;

import badge.CountDrawable;
import callback.ResultCallback;
import toast.ToastUtils;
import util.BadgeHelper;

/**
 * Draws the unread-notification count on the bell of the profile tab's menu. The count is dropped
 * when the menu is not prepared yet.
 */
public class ProfileBadgeCallback implements ResultCallback<Integer> {
    public final ProfilePresenter presenter;

    public ProfileBadgeCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Integer count) {
        Profile profile = (Profile) presenter.view;
        MenuItem item = profile.optionsMenu == null ? null : profile.optionsMenu.findItem(R.id.notification);
        if (item != null) {
            LayerDrawable icon = (LayerDrawable) item.getIcon();
            Drawable layer = icon.findDrawableByLayerId(R.id.ic_group_count);
            CountDrawable badge = layer instanceof CountDrawable ? (CountDrawable) layer : new CountDrawable(profile.getContext());
            BadgeHelper.setBadgeCount(badge, String.valueOf(count), icon, R.id.ic_group_count, badge);
        }
    }

    @Override
    public void onError(String message) {
        ToastUtils.error(((Profile) presenter.view).getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
