/*
 * A dialog that shows the progress layout with a percentage text view bound through ButterKnife.
 * It has a transparent window background and cannot be cancelled. dismiss() proceeds only while
 * the window's decor view is attached, which avoids dismissing a dialog whose window is already
 * gone.
 */
package com.mellanix.easyschoolwebsite.utilities.uiutils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellanix.easyschoolwebsite.R;

import android.app.Dialog;

public class ProgressDialog extends Dialog {

    @BindView(R.id.progress_percentage)
    public AppCompatTextView percentage;
    public ProgressDialog(Context context) {
        super(context, 0);
    }

    @Override
    public void dismiss() {
        Window w = getWindow();
        // A dialog that has no window has nothing to dismiss.
        if (w == null) return;
        View decorView = w.getDecorView();
        // Only dismiss while the dialog's view is still attached
        if (decorView != null && decorView.getParent() != null) {
            super.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progressbar);
        // Binding happens after setContentView, so the percentage view already exists in the decor
        // view.
        ButterKnife.bind(this, getWindow().getDecorView());
        // Color 0 makes the window background transparent, so only the layout itself is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Back presses and outside touches cannot close the dialog; only dismiss() can.
        setCancelable(false);
    }
}
