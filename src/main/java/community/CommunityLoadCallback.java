package community;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MenuItem;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.community.CommunityFragment;

import badge.CountDrawable;
import callback.ResultCallback;
import util.BadgeHelper;

/**
 * Draws the unread-notification count on the bell of the community tab's menu. The count is
 * dropped when the menu is not prepared yet.
 */
public class CommunityLoadCallback implements ResultCallback<Integer> {
    public final CommunityPresenter presenter;

    public CommunityLoadCallback(CommunityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Integer count) {
        CommunityFragment fragment = (CommunityFragment) presenter.view;
        MenuItem item = fragment.menu == null ? null : fragment.menu.findItem(R.id.notification);
        if (item != null) {
            LayerDrawable icon = (LayerDrawable) item.getIcon();
            Drawable layer = icon.findDrawableByLayerId(R.id.ic_group_count);
            CountDrawable badge = layer instanceof CountDrawable ? (CountDrawable) layer : new CountDrawable(fragment.getContext());
            BadgeHelper.setBadgeCount(badge, String.valueOf(count), icon, R.id.ic_group_count, badge);
        }
    }

    @Override
    public void onError(String message) {
        ((CommunityFragment) presenter.view).showMessage(message);
    }
}
