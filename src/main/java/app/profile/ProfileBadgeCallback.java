package app.profile;

import android.widget.Toast;

import com.mellanix.easyschoolwebsite.ui.profile.Profile;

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
        BadgeHelper.showCount(profile.optionsMenu, profile.getContext(), count);
    }

    @Override
    public void onError(String message) {
        ToastUtils.error(((Profile) presenter.view).getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
