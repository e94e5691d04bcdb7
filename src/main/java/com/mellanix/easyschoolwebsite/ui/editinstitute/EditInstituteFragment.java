/*
 * A menu bottom sheet for choosing which part of an institute to edit. Each click handler opens
 * one editor sheet through the same fragment manager, gives it arguments, then dismisses this
 * menu. The logo editor gets a new Bundle with just three values, while the other four editors
 * receive this sheet's arguments unchanged. loadData shows or hides the no-internet view based on
 * the current network state.
 */
package com.mellanix.easyschoolwebsite.ui.editinstitute;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.institute.InstituteParcelable;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment;
import com.mellanix.easyschoolwebsite.ui.editinstitute.editbasicinfo.BasicInfoFragment;
import com.mellanix.easyschoolwebsite.ui.editinstitute.pelmevel.PelmeVelFragment;
import com.mellanix.easyschoolwebsite.ui.editinstitute.editfees.EditFeesFragment;
import com.mellanix.easyschoolwebsite.ui.editinstitute.editgallery.EditGalleryFragment;
import com.mellanix.easyschoolwebsite.ui.editinstitute.editlogo.EditLogoFragment;

import diagnostics.NetworkUtils;

public class EditInstituteFragment extends BaseBottomSheetDialogFragment {
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_institute, container,
                false);
        ButterKnife.bind(this, root);

        return root;
    }


    @OnClick
    public void logoClick() {
        // Needs "institute" in the arguments: getParcelable returns null when it is absent, and
        // getLogo would then throw NullPointerException.
        EditLogoFragment fragment = new EditLogoFragment("logo");
        Bundle bundle = new Bundle();
        // Bundle.getInt returns 0 when "I_ID" is missing.
        bundle.putInt("I_ID", getArguments().getInt("I_ID"));
        bundle.putString("key", getArguments().getString("key"));
        bundle.putString("image_url",
                ((InstituteParcelable) getArguments().getParcelable("institute"))
                        .getLogo());
        fragment.setArguments(bundle);
        fragment.show(getFragmentManager(), "edit logo");
        // The editor is shown first and then this menu is dismissed, so the editor replaces the
        // menu rather than sitting on top of it.
        dismiss();
    }

    @OnClick
    public void galleryClick() {
        EditGalleryFragment fragment = new EditGalleryFragment();
        // Gallery, basic info, facilities and fees editors all read the same keys this menu was
        // given.
        fragment.setArguments(getArguments());
        fragment.show(getFragmentManager(), "edit gallery");
        dismiss();
    }

    @OnClick
    public void basicClick() {
        BasicInfoFragment fragment = new BasicInfoFragment();
        fragment.setArguments(getArguments());
        fragment.show(getFragmentManager(), "edit basic");
        dismiss();
    }

    @OnClick
    public void facilitiesClick() {
        PelmeVelFragment fragment = new PelmeVelFragment();
        fragment.setArguments(getArguments());
        fragment.show(getFragmentManager(), "edit facilities");
        dismiss();
    }

    @OnClick
    public void feesClick() {
        EditFeesFragment fragment = new EditFeesFragment();
        fragment.setArguments(getArguments());
        fragment.show(getFragmentManager(), "edit fees");
        dismiss();
    }

    @Override
    public void loadData() {
        // no_internet comes from the base class and is toggled each time loadData runs.
        if (NetworkUtils.isNetworkAvailable())
            no_internet.setVisibility(View.GONE);
        else
            no_internet.setVisibility(View.VISIBLE);

    }
}
