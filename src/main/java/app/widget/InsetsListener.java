package app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

/**
 * Applies window insets to a ViewPager, then dispatches the same insets to every child page. It
 * returns the pager's insets cut down, side by side, to the smallest value any child reports back.
 * Each child gets the full insets rather than what an earlier child left, so all pages see the
 * same values.
 */
public class InsetsListener implements OnApplyWindowInsetsListener {

    public final ViewPager parent;
    public final Rect insets;

    public InsetsListener(ViewPager parent) {
        this.parent = parent;
        this.insets = new Rect();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        final WindowInsetsCompat current = ViewCompat.onApplyWindowInsets(view, windowInsets);
        // Insets that are already consumed are passed on unchanged, and no child is visited.
        if (current.isConsumed()) {
            return current;
        }

        // The Rect field is reused on each pass instead of allocating a new one.
        final Rect insets = this.insets;
        insets.left = current.getSystemWindowInsetLeft();
        insets.top = current.getSystemWindowInsetTop();
        insets.right = current.getSystemWindowInsetRight();
        insets.bottom = current.getSystemWindowInsetBottom();

        // keep the smallest inset any child reports on each side
        final int count = parent.getChildCount();
        for (int index = 0; index < count; index++) {
            final View child = parent.getChildAt(index);
            WindowInsetsCompat childWindowInsets = ViewCompat.dispatchApplyWindowInsets(child, current);
            // For example, a top of 24 with children reporting 24 and 0 leaves a top of 0.
            insets.left = Math.min(childWindowInsets.getSystemWindowInsetLeft(), insets.left);
            insets.top = Math.min(childWindowInsets.getSystemWindowInsetTop(), insets.top);
            insets.right = Math.min(childWindowInsets.getSystemWindowInsetRight(), insets.right);
            insets.bottom = Math.min(childWindowInsets.getSystemWindowInsetBottom(), insets.bottom);
        }

        return current.replaceSystemWindowInsets(insets.left, insets.top, insets.right, insets.bottom);
    }
}
