package app.widget;

import android.graphics.Rect;
import android.view.View;

import m0.c0_2;
import m0.m_2;
import m0.v_2;

public class InsetsListener implements m_2 {

    public final PagerLayout parent;
    public final Rect insets;

    /**
     * The Rect is allocated once and overwritten on every call, not created per dispatch.
     */
    public InsetsListener(PagerLayout parent) {
        this.parent = parent;
        this.insets = new Rect();
    }

    @Override
    public c0_2 a(View view, c0_2 windowInsets) {
        final c0_2 current = v_2.p(view, windowInsets);
        // When this check passes, current is returned unchanged and the stored Rect keeps the
        // values from the previous call.
        if (current.g()) {
            return current;
        }

        // Start from the parent's own values so the per-side minimum can only shrink them; with no
        // children they pass through unchanged.
        final Rect insets = this.insets;
        insets.left = current.c();
        insets.top = current.e();
        insets.right = current.d();
        insets.bottom = current.b();

        // keep the smallest inset any child reports on each side
        final int count = parent.getChildCount();
        for (int index = 0; index < count; index++) {
            final View child = parent.getChildAt(index);
            c0_2 childWindowInsets = v_2.e(child, current);
            insets.left = Math.min(childWindowInsets.c(), insets.left);
            insets.top = Math.min(childWindowInsets.e(), insets.top);
            insets.right = Math.min(childWindowInsets.d(), insets.right);
            insets.bottom = Math.min(childWindowInsets.b(), insets.bottom);
        }

        return current.h(insets.left, insets.top, insets.right, insets.bottom);
    }
}
