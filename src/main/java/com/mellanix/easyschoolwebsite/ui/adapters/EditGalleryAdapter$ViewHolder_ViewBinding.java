/*
 * Fills the two view fields of EditGalleryAdapter.ViewHolder from a row view. ButterKnife.bind in
 * the ViewHolder constructor looks this class up by the holder's binary name plus _ViewBinding, so
 * the class name has to keep that exact form.
 */
package com.mellanix.easyschoolwebsite.ui.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.mellanix.easyschoolwebsite.R;

import butterknife.internal.Utils;

public class EditGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public EditGalleryAdapter$ViewHolder_ViewBinding(EditGalleryAdapter.ViewHolder target,
      View source) {
    // findRequiredView throws when the id is missing, and castView throws when the view is not of
    // the given class.
    target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'", AppCompatImageView.class);
    target.remove = Utils.castView(Utils.findRequiredView(source, R.id.remove_btn, "field 'remove'"), R.id.remove_btn, "field 'remove'", AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
  }
}
