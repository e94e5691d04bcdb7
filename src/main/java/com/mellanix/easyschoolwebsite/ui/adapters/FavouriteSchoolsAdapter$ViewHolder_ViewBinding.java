/*
 * Fills the four view fields of FavouriteSchoolsAdapter.ViewHolder from a favourite_school row:
 * name text, expandable about text, circular logo and favourite icon button. ButterKnife.bind in
 * the ViewHolder constructor finds this class by the holder's binary name plus _ViewBinding and
 * calls this constructor. Each lookup fails at once if its id is missing from the layout or the
 * view has another type.
 */
package com.mellanix.easyschoolwebsite.ui.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import app.readmore.ReadMoreTextView;
import com.mellanix.easyschoolwebsite.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class FavouriteSchoolsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FavouriteSchoolsAdapter$ViewHolder_ViewBinding(FavouriteSchoolsAdapter.ViewHolder target,
      View source) {
    // The field description string appears only in the error message when the lookup or cast
    // fails.
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.fav_school_name, "field 'name'"), R.id.fav_school_name, "field 'name'", AppCompatTextView.class);
    target.about = Utils.castView(Utils.findRequiredView(source, R.id.school_about_fav, "field 'about'"), R.id.school_about_fav, "field 'about'", ReadMoreTextView.class);
    target.logo = Utils.castView(Utils.findRequiredView(source, R.id.fav_school_logo, "field 'logo'"), R.id.fav_school_logo, "field 'logo'", CircleImageView.class);
    target.icon = Utils.castView(Utils.findRequiredView(source, R.id.fav_icon, "field 'icon'"), R.id.fav_icon, "field 'icon'", AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
  }
}
