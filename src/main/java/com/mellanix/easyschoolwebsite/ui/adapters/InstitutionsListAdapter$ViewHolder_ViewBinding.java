/*
 * Fills the five view fields of an institution row holder from its inflated row view, looking each
 * one up by id and casting it to the field's declared type.
 */
package com.mellanix.easyschoolwebsite.ui.adapters;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.mellanix.easyschoolwebsite.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class InstitutionsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public InstitutionsListAdapter$ViewHolder_ViewBinding(InstitutionsListAdapter.ViewHolder target,
      View source) {
    // Each lookup is required: a missing id or a view of another type fails at once with an error
    // naming the field, so a layout that drops any of these ids cannot be used with this holder.
    target.school_logo = Utils.castView(Utils.findRequiredView(source, R.id.school_logo_home, "field 'school_logo'"), R.id.school_logo_home,
        "field 'school_logo'", CircleImageView.class);
    target.school_name = Utils.castView(Utils.findRequiredView(source, R.id.school_name, "field 'school_name'"), R.id.school_name,
        "field 'school_name'", AppCompatTextView.class);
    target.fav = Utils.castView(Utils.findRequiredView(source, R.id.add_fav, "field 'fav'"), R.id.add_fav, "field 'fav'",
        AppCompatImageButton.class);
    target.compare = Utils.castView(Utils.findRequiredView(source, R.id.add_compare, "field 'compare'"), R.id.add_compare,
        "field 'compare'", AppCompatImageButton.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.imageprogress, "field 'progressBar'"), R.id.imageprogress,
        "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // No references are kept, so there is nothing to release
  }
}
