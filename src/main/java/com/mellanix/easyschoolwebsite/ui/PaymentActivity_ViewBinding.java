/*
 * Binds PaymentActivity to its layout: it finds the view with id pay_btn and routes its clicks to
 * the activity's pay().
 */
package com.mellanix.easyschoolwebsite.ui;

import android.view.View;

import butterknife.Unbinder;

import com.mellanix.easyschoolwebsite.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentActivity_ViewBinding implements Unbinder {
  public View payButton;

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    // findRequiredView throws if the layout has no pay_btn; the description string names the
    // failing binding in that error.
    payButton = Utils.findRequiredView(source, R.id.pay_btn, "method 'pay'");
    // The debouncing listener drops repeat clicks that land before it re-enables itself on the
    // main thread, so a quick double tap calls pay() once.
    payButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pay();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
