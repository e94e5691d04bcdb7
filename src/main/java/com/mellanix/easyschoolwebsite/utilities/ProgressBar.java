/*
 * A horizontal layout that inflates the progress layout into itself and starts hidden and
 * disabled. setPercentage() shows text in its percentage view. Every touch is consumed before it
 * reaches the children, so the overlay blocks taps while it is shown.
 */
package com.mellanix.easyschoolwebsite.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.mellanix.easyschoolwebsite.R;

public class ProgressBar extends LinearLayoutCompat {

    public AppCompatTextView percentageText;


    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the inflated views become children of this layout.
        inflater.inflate(R.layout.progressbarlayout, this, true);
        setElevation(20f);
        setVisibility(GONE);
        setEnabled(false);
        percentageText = findViewById(R.id.progress_percentage);
    }

    public void setPercentage(String percentage) {
        percentageText.setText(percentage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without calling super marks each touch as handled, and no child ever
        // receives it.
        return true;
    }
}
