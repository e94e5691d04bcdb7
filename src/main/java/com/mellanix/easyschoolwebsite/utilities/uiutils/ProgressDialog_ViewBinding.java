/*
 * Binds ProgressDialog's percentage field to the progress_percentage view. It throws if that view
 * is missing or is not an AppCompatTextView.
 */
package com.mellanix.easyschoolwebsite.utilities.uiutils;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.mellanix.easyschoolwebsite.R;

import butterknife.internal.Utils;

public class ProgressDialog_ViewBinding implements Unbinder {

    public ProgressDialog_ViewBinding(ProgressDialog target, View source) {

        target.percentage = Utils.castView(Utils.findRequiredView(source, R.id.progress_percentage, "field 'percentage'"), R.id.progress_percentage, "field 'percentage'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // Nothing to release
    }
}
