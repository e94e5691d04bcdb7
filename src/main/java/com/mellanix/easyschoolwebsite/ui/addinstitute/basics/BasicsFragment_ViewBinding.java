/*
 * Fills BasicsFragment's view fields and attaches its click handlers, using the views inside the
 * inflated layout. The constructor looks up each id, failing if a view is missing or of the wrong
 * type, and assigns the matching field on the target. Three views get debounced listeners that
 * call imageClick, addPhotoClick and next. Those three views are kept here so that unbind can
 * detach their listeners and drop the references.
 */
package com.mellanix.easyschoolwebsite.ui.addinstitute.basics;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;

import com.mellanix.easyschoolwebsite.R;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class BasicsFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can remove its click listener.
   */
  public View imageView;

  public View addPhotoView;

  public View nextButtonView;

  /**
   * The target fields are set here one by one. After this constructor returns, every annotated
   * view on the fragment is non-null.
   */
  public BasicsFragment_ViewBinding(final BasicsFragment target, View source) {
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name_layout, "field 'name'"), R.id.name_layout, "field 'name'", TextInputLayout.class);
    target.address = Utils.castView(Utils.findRequiredView(source, R.id.address_layout, "field 'address'"), R.id.address_layout, "field 'address'", TextInputLayout.class);
    target.about = Utils.castView(Utils.findRequiredView(source, R.id.about_layout, "field 'about'"), R.id.about_layout, "field 'about'", TextInputLayout.class);
    target.phone = Utils.castView(Utils.findRequiredView(source, R.id.phone_layout, "field 'phone'"), R.id.phone_layout, "field 'phone'", TextInputLayout.class);
    target.email = Utils.castView(Utils.findRequiredView(source, R.id.email_layout, "field 'email'"), R.id.email_layout, "field 'email'", TextInputLayout.class);
    target.citiesSpinner = Utils.castView(Utils.findRequiredView(source, R.id.city_list, "field 'citiesSpinner'"), R.id.city_list, "field 'citiesSpinner'", AppCompatSpinner.class);
    target.districtsSpinner = Utils.castView(Utils.findRequiredView(source, R.id.district_list, "field 'districtsSpinner'"), R.id.district_list, "field 'districtsSpinner'", AppCompatSpinner.class);
    target.countrysSpinner = Utils.castView(Utils.findRequiredView(source, R.id.country_list, "field 'countrysSpinner'"), R.id.country_list, "field 'countrysSpinner'", AppCompatSpinner.class);
    // The image view is both a bound field and a click target. One lookup serves both, and the
    // description string names both uses for error messages.
    View imageView = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'imageClick'");
    target.image = Utils.castView(imageView, R.id.image, "field 'image'", CircleImageView.class);
    this.imageView = imageView;
    // DebouncingOnClickListener drops a click that follows another too closely. A double tap
    // therefore opens the picker once.
    imageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.imageClick();
      }
    });
    View addPhotoView = Utils.findRequiredView(source, R.id.add_photo, "method 'addPhotoClick'");
    this.addPhotoView = addPhotoView;
    addPhotoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addPhotoClick();
      }
    });
    // The Next button only triggers validation through target.next(). It has no field on the
    // fragment.
    View nextButtonView = Utils.findRequiredView(source, R.id.next_btn, "method 'next'");
    this.nextButtonView = nextButtonView;
    nextButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing each listener stops the views from calling into the fragment. The fragment's own
    // view fields are left as they are.
    imageView.setOnClickListener(null);
    imageView = null;
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
