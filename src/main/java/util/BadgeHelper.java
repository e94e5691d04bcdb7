package util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Menu;
import android.view.MenuItem;

import com.mellanix.easyschoolwebsite.R;

import badge.CountDrawable;

public class BadgeHelper {

    /**
     * Writes the count into the badge and puts the drawable into the icon's layer.
     */
    public static void setBadgeCount(CountDrawable badge, String count, LayerDrawable icon, int layerId, Drawable drawable) {
        badge.setCount(count);
        icon.mutate();
        icon.setDrawableByLayerId(layerId, drawable);
    }

    public static void setCount(CountDrawable badge, String count, LayerDrawable icon, int layerId, Drawable drawable) {
        setBadgeCount(badge, count, icon, layerId, drawable);
    }

    /**
     * Puts the unread count on the bell of a screen's menu (the notification item's layer
     * ic_group_count); a menu not built yet, or one without the bell, drops it.
     */
    public static void showCount(Menu menu, Context context, int count) {
        MenuItem item = menu == null ? null : menu.findItem(R.id.notification);
        if (item != null) {
            LayerDrawable icon = (LayerDrawable) item.getIcon();
            Drawable layer = icon.findDrawableByLayerId(R.id.ic_group_count);
            CountDrawable badge = layer instanceof CountDrawable ? (CountDrawable) layer : new CountDrawable(context);
            setBadgeCount(badge, String.valueOf(count), icon, R.id.ic_group_count, badge);
        }
    }
}
