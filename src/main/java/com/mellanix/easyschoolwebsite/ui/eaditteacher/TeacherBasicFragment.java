/*
 * Shows the teacher's basic fields as a second-level sheet, opened from EditTeacherFragment with
 * its arguments passed through unchanged. Five handlers open BasicInputFragment with a bundle
 * holding "I_ID", "key", the field's current value under "text" and the field's name under
 * "column_name". The phone handler instead opens TeacherPhoneFragment with the whole phone list
 * under "list". Only about closes this sheet after opening the next one; the other handlers leave
 * it open underneath.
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
import com.mellanix.easyschoolwebsite.ui.eaditteacher.teacherEditphone.TeacherPhoneFragment;
import com.mellanix.easyschoolwebsite.ui.editinstitute.editbasicinfo.BasicInfoInput.BasicInputFragment;

import java.util.ArrayList;

public class TeacherBasicFragment extends BaseBottomSheetDialogFragment {

    /**
     * Edits the teacher's description under the column "about". This is the only handler here that
     * calls dismiss afterwards.
     */
    @OnClick
    public void about(){
        Bundle bundle = new Bundle();
        bundle.putInt("I_ID",getArguments().getInt("I_ID"));
        bundle.putString("key",getArguments().getString("key"));
        Teacher teacher = getArguments().getParcelable("teacher");
        bundle.putString("text",teacher.getDescription());
        bundle.putString("column_name","about");
        BasicInputFragment basicInputFragment = new BasicInputFragment();
        basicInputFragment.setArguments(bundle);
        basicInputFragment.show(getFragmentManager(),"basic input");
        dismiss();
    }


    @OnClick
    public void email(){
        Bundle bundle = new Bundle();
        bundle.putInt("I_ID",getArguments().getInt("I_ID"));
        bundle.putString("key",getArguments().getString("key"));
        Teacher teacher = getArguments().getParcelable("teacher");
        bundle.putString("text",teacher.getEmail());
        bundle.putString("column_name","email");
        BasicInputFragment basicInputFragment = new BasicInputFragment();
        basicInputFragment.setArguments(bundle);
        basicInputFragment.show(getFragmentManager(),"basic input");
    }

    @OnClick
    public void address(){
        Bundle bundle = new Bundle();
        bundle.putInt("I_ID",getArguments().getInt("I_ID"));
        bundle.putString("key",getArguments().getString("key"));
        Teacher teacher = getArguments().getParcelable("teacher");
        // The work address is sent under the column name "address", which does not follow the
        // getter's name.
        bundle.putString("text",teacher.getWorkAddress());
        bundle.putString("column_name","address");
        BasicInputFragment basicInputFragment = new BasicInputFragment();
        basicInputFragment.setArguments(bundle);
        basicInputFragment.show(getFragmentManager(),"basic input");
    }

    @OnClick
    public void price(){
        Bundle bundle = new Bundle();
        bundle.putInt("I_ID",getArguments().getInt("I_ID"));
        bundle.putString("key",getArguments().getString("key"));
        Teacher teacher = getArguments().getParcelable("teacher");
        // A null price becomes an empty string. Any other value goes through String.valueOf, so an
        // integer price of 150 becomes "150".
        bundle.putString("text",teacher.getPricePerSession() == null ? "" : String.valueOf(teacher.getPricePerSession()));
        bundle.putString("column_name","price_per_session");
        BasicInputFragment basicInputFragment = new BasicInputFragment();
        basicInputFragment.setArguments(bundle);
        basicInputFragment.show(getFragmentManager(),"basic input");
    }

    @OnClick
    public void phone(){
        Bundle bundle = new Bundle();
        bundle.putInt("I_ID",getArguments().getInt("I_ID"));
        bundle.putString("key",getArguments().getString("key"));
        Teacher teacher = getArguments().getParcelable("teacher");
        // The phones are copied into an ArrayList because putStringArrayList accepts only that
        // type. They go under "list" rather than "text".
        ArrayList<String> phones = new ArrayList<>(teacher.getPhones());
        bundle.putStringArrayList("list",phones);
        bundle.putString("column_name","phone");
        TeacherPhoneFragment teacherPhoneFragment = new TeacherPhoneFragment();
        teacherPhoneFragment.setArguments(bundle);
        teacherPhoneFragment.show(getFragmentManager(),"phone input");
    }

    @OnClick
    public void experience(){
        Bundle bundle = new Bundle();
        bundle.putInt("I_ID",getArguments().getInt("I_ID"));
        bundle.putString("key",getArguments().getString("key"));
        Teacher teacher = getArguments().getParcelable("teacher");
        // Works like price: null gives "", and any other value gives its String.valueOf text.
        bundle.putString("text",teacher.getExperience() == null ? "" : String.valueOf(teacher.getExperience()));
        bundle.putString("column_name","experience");
        BasicInputFragment basicInputFragment = new BasicInputFragment();
        basicInputFragment.setArguments(bundle);
        basicInputFragment.show(getFragmentManager(),"basic input");
    }


    @Override
    public void loadData() {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_basic_info, container, false);
        // Binding finds the six tappable views in this layout through
        // TeacherBasicFragment_ViewBinding.
        ButterKnife.bind(this, view);
        return view;
    }

}
