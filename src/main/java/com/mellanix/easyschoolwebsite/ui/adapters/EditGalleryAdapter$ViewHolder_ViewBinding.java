package com.mellanix.easyschoolwebsite.ui.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.mellanix.easyschoolwebsite.R;

import f2.c_2;

public class EditGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public EditGalleryAdapter$ViewHolder_ViewBinding(EditGalleryAdapter.ViewHolder target,
      View source) {
    target.imageView = c_2.a(c_2.b(source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'", AppCompatImageView.class);
    target.remove = c_2.a(c_2.b(source, R.id.remove_btn, "field 'remove'"), R.id.remove_btn, "field 'remove'", AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
  }
}
