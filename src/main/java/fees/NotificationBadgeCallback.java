/*
 * Receives an unread notification count and draws it as a badge on the Fees screen's notification
 * menu icon; errors are shown as a toast.
 */
package fees;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MenuItem;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.fees.Fees;

import badge.CountDrawable;
import callback.ResultCallback;
import toast.ToastUtils;
import util.BadgeHelper;

public class NotificationBadgeCallback implements ResultCallback {
    public final FeesPresenter presenter;

    public NotificationBadgeCallback(FeesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be an Integer; it becomes the text drawn on the badge.
        String string = String.valueOf((Integer) result);
        Fees fees = (Fees) presenter.view;
        // The count can arrive before the menu is first prepared; the next resume asks again.
        if (fees.menu == null) {
            return;
        }
        MenuItem findItem = fees.menu.findItem(R.id.notification);
        if (findItem != null) {
            // The menu icon must be a LayerDrawable with an ic_group_count layer. A CountDrawable
            // already in that layer is reused, otherwise a new one is created, and BadgeHelper
            // receives the badge, the count text and the icon.
            LayerDrawable icon = (LayerDrawable) findItem.getIcon();
            Drawable findDrawableByLayerId = icon.findDrawableByLayerId(R.id.ic_group_count);
            CountDrawable badge;
            if (findDrawableByLayerId != null && (findDrawableByLayerId instanceof CountDrawable)) {
                badge = (CountDrawable) findDrawableByLayerId;
            } else {
                badge = new CountDrawable(fees.getContext());
            }
            BadgeHelper.setBadgeCount(badge, string, icon, R.id.ic_group_count, badge);
        }
    }

    @Override
    public void onError(String message) {
        ToastUtils.error(((Fees) this.presenter.view).getContext(), message, 0).show();
    }
}
