/*
 * Fills FacilitiesFragment's six multi-select fields and attaches its Previous and Next click
 * handlers, using the inflated layout. The constructor looks up each id, failing if a view is
 * missing or of the wrong type, and assigns the field on the target. The two buttons get debounced
 * listeners that call previous and next. Both button views are kept so unbind can detach them.
 */
package com.mellanix.easyschoolwebsite.ui.addinstitute.facilities;

import android.view.View;

import butterknife.Unbinder;

import com.androidbuts.multispinnerfilter.MultiSpinnerSearch;
import com.mellanix.easyschoolwebsite.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class FacilitiesFragment_ViewBinding implements Unbinder {
  public View previousButtonView;

  public View nextButtonView;

  public FacilitiesFragment_ViewBinding(final FacilitiesFragment target, View source) {
    // Each lookup both checks that the view exists and casts it to MultiSpinnerSearch. The string
    // names the field in the error thrown if either check fails.
    target.certificates = Utils.castView(Utils.findRequiredView(source, R.id.certificates, "field 'certificates'"), R.id.certificates, "field 'certificates'", MultiSpinnerSearch.class);
    target.e_levels = Utils.castView(Utils.findRequiredView(source, R.id.e_levels, "field 'e_levels'"), R.id.e_levels, "field 'e_levels'", MultiSpinnerSearch.class);
    target.lang = Utils.castView(Utils.findRequiredView(source, R.id.lang, "field 'lang'"), R.id.lang, "field 'lang'", MultiSpinnerSearch.class);
    target.others = Utils.castView(Utils.findRequiredView(source, R.id.others, "field 'others'"), R.id.others, "field 'others'", MultiSpinnerSearch.class);
    target.school_type = Utils.castView(Utils.findRequiredView(source, R.id.school_type, "field 'school_type'"), R.id.school_type, "field 'school_type'", MultiSpinnerSearch.class);
    target.student_type = Utils.castView(Utils.findRequiredView(source, R.id.student_type, "field 'student_type'"), R.id.student_type, "field 'student_type'", MultiSpinnerSearch.class);
    // Clicks on this button go to target.previous(). The button has no field on the fragment.
    View previousButtonView = Utils.findRequiredView(source, R.id.previous_btn, "method 'previous'");
    this.previousButtonView = previousButtonView;
    previousButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.previous();
      }
    });
    View nextButtonView = Utils.findRequiredView(source, R.id.next_btn, "method 'next'");
    this.nextButtonView = nextButtonView;
    // A debounced listener means a quick double tap runs next() once, so the host is not sent the
    // same ids twice.
    nextButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    // Detaching the listeners stops clicks from reaching the fragment. The six list fields set on
    // the fragment are not cleared.
    previousButtonView.setOnClickListener(null);
    previousButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
