package homescreen;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MenuItem;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.home.Home;

import app.home.HomePresenter;
import badge.CountDrawable;
import callback.ResultCallback;
import toast.ToastUtils;
import util.BadgeHelper;

/**
 * Puts the unread-notification count on the bell of Home's menu. The count is dropped while the
 * menu is not built yet.
 */
public class CatalogCallback implements ResultCallback<Integer> {
    public final HomePresenter presenter;

    public CatalogCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Integer result) {
        Home home = (Home) presenter.view;
        if (home.menu == null) {
            return;
        }
        MenuItem findItem = home.menu.findItem(R.id.notification);
        if (findItem != null) {
            // The bell is a layer list whose R.id.ic_group_count layer holds the count.
            LayerDrawable icon = (LayerDrawable) findItem.getIcon();
            Drawable findDrawableByLayerId = icon.findDrawableByLayerId(R.id.ic_group_count);
            CountDrawable badge;
            if (findDrawableByLayerId instanceof CountDrawable) {
                badge = (CountDrawable) findDrawableByLayerId;
            } else {
                badge = new CountDrawable(home.getContext());
            }
            BadgeHelper.setBadgeCount(badge, String.valueOf(result), icon, R.id.ic_group_count, badge);
        }
    }

    @Override
    public void onError(String message) {
        ToastUtils.error(((Home) presenter.view).getContext(), message, 0).show();
    }
}
