/*
 * Wires the five menu rows of the institute editor to their click handlers. Each view is looked up
 * as required in the inflated root, kept in its field, and given a DebouncingOnClickListener that
 * calls the matching target method. All five lookups must succeed, or binding throws.
 */
package com.mellanix.easyschoolwebsite.ui.editinstitute;

import android.view.View;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment_ViewBinding;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class EditInstituteFragment_ViewBinding extends BaseBottomSheetDialogFragment_ViewBinding {
  public View logoView;

  public View galleryView;

  public View basicView;

  public View facilitiesView;

  public View feesView;

  public EditInstituteFragment_ViewBinding(final EditInstituteFragment target, View source) {
    super(target, source);

    View view;
    // The logo row opens EditLogoFragment through logoClick.
    view = Utils.findRequiredView(source, R.id.logo, "method 'logoClick'");
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.logoClick();
      }
    });
    // The gallery row passes the menu's arguments on unchanged through galleryClick.
    view = Utils.findRequiredView(source, R.id.gallery, "method 'galleryClick'");
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.galleryClick();
      }
    });
    // The basic info row is bound in the same way as the others.
    view = Utils.findRequiredView(source, R.id.basic, "method 'basicClick'");
    basicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.basicClick();
      }
    });
    // The facilities row calls facilitiesClick, which opens PelmeVelFragment.
    view = Utils.findRequiredView(source, R.id.facilities, "method 'facilitiesClick'");
    facilitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.facilitiesClick();
      }
    });
    // The fees row is the last required view, bound to feesClick.
    view = Utils.findRequiredView(source, R.id.fees, "method 'feesClick'");
    feesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.feesClick();
      }
    });
  }
}
