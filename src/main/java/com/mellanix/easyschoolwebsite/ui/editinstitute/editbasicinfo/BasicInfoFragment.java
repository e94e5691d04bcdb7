/*
 * Shows a bottom sheet listing an institute's editable fields: about, phone, email, address,
 * website, facebook, instagram, youtube and linkedin. Tapping a row opens a BasicInputFragment
 * that edits that one field. Each click handler copies "I_ID" and "key" from this sheet's own
 * arguments and reads the field's current value from the "institute" parcelable. It passes that
 * value as "text" along with a "column_name". The input sheet uses the column name to shape its
 * field and also sends it as the column to update. The handlers are reached through
 * BasicInfoFragment_ViewBinding, which ButterKnife.bind in createView sets up.
 */
package com.mellanix.easyschoolwebsite.ui.editinstitute.editbasicinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.data.model.institute.InstituteParcelable;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment;
import com.mellanix.easyschoolwebsite.ui.editinstitute.editbasicinfo.BasicInfoInput.BasicInputFragment;

public class BasicInfoFragment extends BaseBottomSheetDialogFragment {
  /**
   * Opens the editor for the about text, picking the English text when localeManager.isEnglish()
   * and the Arabic text otherwise. It is the only handler that also calls dismissSheet, so this
   * menu closes; the other handlers leave it open beneath the editor.
   */
  @OnClick
  public void about() {
    // This sheet's arguments must hold "key", "I_ID" and a non-null "institute" parcelable; getInt
    // yields 0 when "I_ID" is absent.
    Bundle bundle = new Bundle();
    bundle.putInt("I_ID", getArguments().getInt("I_ID"));
    bundle.putString("key", getArguments().getString("key"));
    InstituteParcelable instituteParcelable = getArguments().getParcelable("institute");
    if (ApplicationClass.localeManager.isEnglish()) {
      bundle.putString("text", instituteParcelable.getAboutEn());
    } else {
      bundle.putString("text", instituteParcelable.getAboutAr());
    }
    // The column name has to match a case in BasicInputFragment's switch. That match is what gives
    // this field its 2000-character counter and title, and the same string is sent to
    // updateBasicInfo.
    bundle.putString("column_name", "about");
    BasicInputFragment basicInputFragment = new BasicInputFragment();
    basicInputFragment.setArguments(bundle);
    // Every handler shows its editor under the same tag "basic input".
    basicInputFragment.show(getFragmentManager(), "basic input");
    dismissSheet();
  }

  /**
   * Same flow as about, using the phone value, which has a single getter and no locale choice; the
   * "phone" case gives the editor a phone keypad.
   */
  @OnClick
  public void phone() {
    Bundle bundle = new Bundle();
    bundle.putInt("I_ID", getArguments().getInt("I_ID"));
    bundle.putString("key", getArguments().getString("key"));
    InstituteParcelable instituteParcelable = getArguments().getParcelable("institute");
    bundle.putString("text", instituteParcelable.getPhone());
    bundle.putString("column_name", "phone");
    BasicInputFragment basicInputFragment = new BasicInputFragment();
    basicInputFragment.setArguments(bundle);
    basicInputFragment.show(getFragmentManager(), "basic input");
  }

  @OnClick
  public void email() {
    Bundle bundle = new Bundle();
    bundle.putInt("I_ID", getArguments().getInt("I_ID"));
    bundle.putString("key", getArguments().getString("key"));
    InstituteParcelable instituteParcelable = getArguments().getParcelable("institute");
    bundle.putString("text", instituteParcelable.getEmail());
    bundle.putString("column_name", "email");
    BasicInputFragment basicInputFragment = new BasicInputFragment();
    basicInputFragment.setArguments(bundle);
    basicInputFragment.show(getFragmentManager(), "basic input");
  }

  /**
   * Passes getAddressEn whatever the current locale; the "address" case gives a multi-line text
   * field.
   */
  @OnClick
  public void address() {
    Bundle bundle = new Bundle();
    bundle.putInt("I_ID", getArguments().getInt("I_ID"));
    bundle.putString("key", getArguments().getString("key"));
    InstituteParcelable instituteParcelable = getArguments().getParcelable("institute");
    bundle.putString("text", instituteParcelable.getAddressEn());
    bundle.putString("column_name", "address");
    BasicInputFragment basicInputFragment = new BasicInputFragment();
    basicInputFragment.setArguments(bundle);
    basicInputFragment.show(getFragmentManager(), "basic input");
  }

  /**
   * website, facebook, instagram, youtube and linkedin differ only in getter and column name. Each
   * of these column names makes the editor call configureUriInput, giving a URI keyboard with a
   * Done action.
   */
  @OnClick
  public void website() {
    Bundle bundle = new Bundle();
    bundle.putInt("I_ID", getArguments().getInt("I_ID"));
    bundle.putString("key", getArguments().getString("key"));
    InstituteParcelable instituteParcelable = getArguments().getParcelable("institute");
    bundle.putString("text", instituteParcelable.getWebsite());
    bundle.putString("column_name", "website");
    BasicInputFragment basicInputFragment = new BasicInputFragment();
    basicInputFragment.setArguments(bundle);
    basicInputFragment.show(getFragmentManager(), "basic input");
  }

  @OnClick
  public void facebook() {
    Bundle bundle = new Bundle();
    bundle.putInt("I_ID", getArguments().getInt("I_ID"));
    bundle.putString("key", getArguments().getString("key"));
    InstituteParcelable instituteParcelable = getArguments().getParcelable("institute");
    bundle.putString("text", instituteParcelable.getFacebook());
    bundle.putString("column_name", "facebook");
    BasicInputFragment basicInputFragment = new BasicInputFragment();
    basicInputFragment.setArguments(bundle);
    basicInputFragment.show(getFragmentManager(), "basic input");
  }

  @OnClick
  public void instagram() {
    Bundle bundle = new Bundle();
    bundle.putInt("I_ID", getArguments().getInt("I_ID"));
    bundle.putString("key", getArguments().getString("key"));
    InstituteParcelable instituteParcelable = getArguments().getParcelable("institute");
    bundle.putString("text", instituteParcelable.getInstagram());
    bundle.putString("column_name", "instagram");
    BasicInputFragment basicInputFragment = new BasicInputFragment();
    basicInputFragment.setArguments(bundle);
    basicInputFragment.show(getFragmentManager(), "basic input");
  }

  @OnClick
  public void youtube() {
    Bundle bundle = new Bundle();
    bundle.putInt("I_ID", getArguments().getInt("I_ID"));
    bundle.putString("key", getArguments().getString("key"));
    InstituteParcelable instituteParcelable = getArguments().getParcelable("institute");
    bundle.putString("text", instituteParcelable.getYoutube());
    bundle.putString("column_name", "youtube");
    BasicInputFragment basicInputFragment = new BasicInputFragment();
    basicInputFragment.setArguments(bundle);
    basicInputFragment.show(getFragmentManager(), "basic input");
  }

  @OnClick
  public void linkedin() {
    Bundle bundle = new Bundle();
    bundle.putInt("I_ID", getArguments().getInt("I_ID"));
    bundle.putString("key", getArguments().getString("key"));
    InstituteParcelable instituteParcelable = getArguments().getParcelable("institute");
    bundle.putString("text", instituteParcelable.getLinkedin());
    bundle.putString("column_name", "linkedin");
    BasicInputFragment basicInputFragment = new BasicInputFragment();
    basicInputFragment.setArguments(bundle);
    basicInputFragment.show(getFragmentManager(), "basic input");
  }

  /**
   * Binding here attaches the row click listeners, and each row id must exist in
   * fragment_basic_info or binding throws.
   */
  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_basic_info, container, false);
    ButterKnife.bind(this, root);
    return root;
  }

  /**
   * Nothing to fetch: all values arrive through the arguments bundle.
   */
  @Override public void loadData() {

  }
}
