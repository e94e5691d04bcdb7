package com.mellanix.easyschoolwebsite.utilities.uiutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager whose height wraps its tallest child and whose swiping can be switched off.
 */
public class HeightWrappingViewPager extends ViewPager {

    /**
     * When false, touches are neither intercepted nor handled, so the pages cannot be swiped.
     */
    public boolean swipeEnabled = true;

    public HeightWrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // first measure every child to wrap content next find the maximum height of child and assign it as the measuresd height of hte viewpager
        // if the mode is not defined or it matches our requirement

        if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each child gets an UNSPECIFIED height so it reports its natural height at the
                // pager's width.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > height) height = h;
            }
            // Pages of 120 and 300 px give a 300 px pager; with no children the height is 0.
            // EXACTLY specs from the parent are left unchanged.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        return swipeEnabled &&super.onTouchEvent(ev);
    }

}
