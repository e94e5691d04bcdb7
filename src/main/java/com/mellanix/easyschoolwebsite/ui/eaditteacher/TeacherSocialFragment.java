/*
 * Lists the teacher's three social profiles as a bottom sheet opened from EditTeacherFragment,
 * which passes its arguments on unchanged. Each handler builds a new bundle with "I_ID", "key",
 * the profile's current value from the Teacher parcelable under "text", and the matching column
 * name. It then opens BasicInputFragment with that bundle. None of the handlers dismisses this
 * sheet, so it stays open under the input sheet.
 */
package com.mellanix.easyschoolwebsite.ui.eaditteacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.teacher.Teacher;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment;
import com.mellanix.easyschoolwebsite.ui.editinstitute.editbasicinfo.BasicInfoInput.BasicInputFragment;

public class TeacherSocialFragment extends BaseBottomSheetDialogFragment {

    @OnClick
    public void facebook(){
        Bundle bundle = new Bundle();
        bundle.putInt("I_ID",getArguments().getInt("I_ID"));
        bundle.putString("key",getArguments().getString("key"));
        Teacher teacher = getArguments().getParcelable("teacher");
        // The value is passed exactly as the getter returns it; unlike price in
        // TeacherBasicFragment, null is not turned into an empty string.
        bundle.putString("text",teacher.getFacebook());
        // Besides "text", "column_name" is the only entry that differs between the three handlers.
        // Adding a new profile therefore needs a new pair of these two values plus a view in the
        // layout.
        bundle.putString("column_name","facebook");
        BasicInputFragment basicInputFragment = new BasicInputFragment();
        basicInputFragment.setArguments(bundle);
        basicInputFragment.show(getFragmentManager(),"basic input");
    }


    @OnClick
    public void instagram(){
        Bundle bundle = new Bundle();
        bundle.putInt("I_ID",getArguments().getInt("I_ID"));
        bundle.putString("key",getArguments().getString("key"));
        Teacher teacher = getArguments().getParcelable("teacher");
        bundle.putString("text",teacher.getInstagram());
        bundle.putString("column_name","instagram");
        BasicInputFragment basicInputFragment = new BasicInputFragment();
        basicInputFragment.setArguments(bundle);
        basicInputFragment.show(getFragmentManager(),"basic input");
    }


    @OnClick
    public void linkedin(){
        Bundle bundle = new Bundle();
        bundle.putInt("I_ID",getArguments().getInt("I_ID"));
        bundle.putString("key",getArguments().getString("key"));
        Teacher teacher = getArguments().getParcelable("teacher");
        bundle.putString("text",teacher.getLinkedin());
        bundle.putString("column_name","linkedin");
        BasicInputFragment basicInputFragment = new BasicInputFragment();
        basicInputFragment.setArguments(bundle);
        basicInputFragment.show(getFragmentManager(),"basic input");
    }


    @Override
    public void loadData() {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_social, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

}
