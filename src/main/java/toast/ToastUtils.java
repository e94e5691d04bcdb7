/*
 * Builds toasts without showing them: plain ones through Toast, coloured ones through Toasty.
 * Several methods are second names that forward to makeText, makeTextFromRes, info or warning, so
 * changing one of those changes its aliases too.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

/**
 * The app's toasts: plain ones from Toast, styled ones from Toasty. Each returns the toast for the
 * caller to show.
 */
public class ToastUtils {

    public static Toast makeText(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast makeToast(Context context, CharSequence message, int duration) {
        return makeText(context, message, duration);
    }

    public static Toast create(Context context, CharSequence message, int duration) {
        return makeText(context, message, duration);
    }

    /**
     * Takes a string resource id instead of text, and Toast resolves it.
     */
    public static Toast makeTextFromRes(Context context, int messageRes, int duration) {
        return Toast.makeText(context, messageRes, duration);
    }

    public static Toast makeTextRes(Context context, int messageRes, int duration) {
        return makeTextFromRes(context, messageRes, duration);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return Toasty.error(context, message, duration);
    }

    /**
     * Like error, but withIcon decides whether Toasty draws its icon.
     */
    public static Toast showError(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toasty.error(context, message, duration, withIcon);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return Toasty.success(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return Toasty.info(context, message, duration);
    }

    public static Toast showInfo(Context context, CharSequence message, int duration) {
        return info(context, message, duration);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return Toasty.warning(context, message, duration);
    }

    public static Toast makeWarningToast(Context context, CharSequence message, int duration) {
        return warning(context, message, duration);
    }

    /**
     * Resolves the resource through the context first, then builds a warning; despite its name it
     * returns the toast unshown.
     */
    public static Toast showWarning(Context context, int messageRes, int duration) {
        return warning(context, context.getString(messageRes), duration);
    }
}
