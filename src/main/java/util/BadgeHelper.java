package util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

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
}
