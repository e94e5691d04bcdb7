/*
 * Shows the unread count as a badge on the notification menu icon when a count arrives, and shows
 * the error as a short toast when the request fails.
 */
package ui.compare.presenter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MenuItem;
import android.widget.Toast;

import badge.CountDrawable;
import callback.ResultCallback;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.compare.Compare;
import toast.ToastUtils;
import util.BadgeHelper;

public class NotificationCallback implements ResultCallback {
    public final ComparePresenter presenter;

    public NotificationCallback(ComparePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        // The result must be an Integer count; it is passed on as text.
        String unreadCount = String.valueOf((Integer) data);
        Compare view = (Compare) presenter.view;
        MenuItem menuItem = view.menu.findItem(R.id.notification);
        // If the menu has no notification item, no badge is drawn. The item's icon must be a
        // LayerDrawable that has an ic_group_count layer.
        if (menuItem != null) {
            LayerDrawable icon = (LayerDrawable) menuItem.getIcon();
            Drawable badge = icon.findDrawableByLayerId(R.id.ic_group_count);
            CountDrawable badgeDrawable;
            // Reuse the badge already in the icon layer, if any
            if (badge != null && badge instanceof CountDrawable) {
                badgeDrawable = (CountDrawable) badge;
            } else {
                // A new badge is used when that layer holds no CountDrawable.
                badgeDrawable = new CountDrawable(view.getContext());
            }
            BadgeHelper.setCount(badgeDrawable, unreadCount, icon, R.id.ic_group_count, badgeDrawable);
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.makeToast(((Compare) presenter.view).getContext(), error, Toast.LENGTH_SHORT).show();
    }
}
