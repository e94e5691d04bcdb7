/*
 * Looks up the five views of a teacher row by id and stores each in the matching holder field,
 * cast to its declared view type.
 */
package com.mellanix.easyschoolwebsite.ui.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.mellanix.easyschoolwebsite.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class TeacherListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TeacherListAdapter$ViewHolder_ViewBinding(TeacherListAdapter.ViewHolder target,
      View source) {
    target.pPic = Utils.castView(Utils.findRequiredView(source, R.id.pPic, "field 'pPic'"), R.id.pPic, "field 'pPic'",
        CircleImageView.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'",
        AppCompatTextView.class);
    // The rate field is read from the view with id rating; like every lookup here it is required,
    // so a missing id or a wrong view type fails with an error naming the field.
    target.rate = Utils.castView(Utils.findRequiredView(source, R.id.rating, "field 'rate'"), R.id.rating, "field 'rate'",
        AppCompatTextView.class);
    target.subject = Utils.castView(Utils.findRequiredView(source, R.id.subject, "field 'subject'"), R.id.subject, "field 'subject'",
        AppCompatTextView.class);
    target.fav = Utils.castView(Utils.findRequiredView(source, R.id.add_fav, "field 'fav'"), R.id.add_fav, "field 'fav'",
        AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
    // No references are kept, so there is nothing to release
  }
}
