package com.mellanix.easyschoolwebsite.ui.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.mellanix.easyschoolwebsite.R;

import de.hdodenhof.circleimageview.CircleImageView;

import f2.c_2;

public class TeacherListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TeacherListAdapter$ViewHolder_ViewBinding(TeacherListAdapter.ViewHolder target,
      View source) {
    target.pPic = c_2.a(c_2.b(source, R.id.pPic, "field 'pPic'"), R.id.pPic, "field 'pPic'",
        CircleImageView.class);
    target.name = c_2.a(c_2.b(source, R.id.name, "field 'name'"), R.id.name, "field 'name'",
        AppCompatTextView.class);
    target.rate = c_2.a(c_2.b(source, R.id.rating, "field 'rate'"), R.id.rating, "field 'rate'",
        AppCompatTextView.class);
    target.subject = c_2.a(c_2.b(source, R.id.subject, "field 'subject'"), R.id.subject, "field 'subject'",
        AppCompatTextView.class);
    target.fav = c_2.a(c_2.b(source, R.id.add_fav, "field 'fav'"), R.id.add_fav, "field 'fav'",
        AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
    // No references are kept, so there is nothing to release
  }
}
