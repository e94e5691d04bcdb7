/*
 * Binds BaseFragment's no_internet and no_data fields from the fragment's view and routes clicks
 * on retry_btn to retry. A missing id makes findRequiredView throw, naming the quoted field or
 * method.
 */
package com.mellanix.easyschoolwebsite.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellanix.easyschoolwebsite.R;

public class BaseFragment_ViewBinding implements Unbinder {
    public View retryBtnView;

    public BaseFragment_ViewBinding(final BaseFragment target, View source) {
        target.no_internet = Utils.findRequiredView(source, R.id.no_internet, "field 'no_internet'");
        target.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
        (retryBtnView = Utils.findRequiredView(source, R.id.retry_btn, "method 'retry'")).setOnClickListener(new DebouncingOnClickListener() {
            // Debouncing keeps a double tap to one loadData call.
            @Override
            public void doClick(View v) {
                target.retry();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
