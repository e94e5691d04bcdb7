/*
 * Connects the start screen's layout to StartPage: the views with ids signin, signup, ar and en
 * each get a debouncing click listener that calls signIn, signUp, setLangAR or setLangEN on the
 * target. All the work happens in the constructor, and unbind leaves the four view fields and
 * their listeners as they are.
 */
package com.mellanix.easyschoolwebsite.ui.startpage;

import android.view.View;

import butterknife.Unbinder;

import com.mellanix.easyschoolwebsite.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StartPage_ViewBinding implements Unbinder {
  public View signInView;
  public View signUpView;
  public View arabicView;
  public View englishView;

  public StartPage_ViewBinding( StartPage target, View view) {

    // findRequiredView throws when the id is missing from the layout, and the description names
    // the method that needed it, so all four views have to exist.
    signInView = Utils.findRequiredView(view, R.id.signin, "method 'signIn'");
    signInView.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.signIn();

      }

    });
    signUpView = Utils.findRequiredView(view, R.id.signup, "method 'signUp'");
    signUpView.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.signUp();

      }

    });
    arabicView = Utils.findRequiredView(view, R.id.ar, "method 'setLangAR'");
    arabicView.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.setLangAR();

      }

    });
    englishView = Utils.findRequiredView(view, R.id.en, "method 'setLangEN'");
    englishView.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.setLangEN();

      }

    });

  }



  @Override

  public void unbind() {

  }
}
