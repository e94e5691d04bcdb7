/*
 * Shows the teacher-editing menu as a bottom sheet. Each of its four tap handlers opens a
 * follow-on sheet and then closes this one. Every handler reads this sheet's arguments: an int
 * under "I_ID", a string under "key" and a Teacher parcelable under "teacher". The basic and
 * social handlers pass those arguments on unchanged. The photo and subject handlers build a new
 * bundle holding only what their sheet needs.
 */
package com.mellanix.easyschoolwebsite.ui.eaditteacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.subjects.Subject;
import com.mellanix.easyschoolwebsite.data.model.teacher.Teacher;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment;
import com.mellanix.easyschoolwebsite.ui.eaditteacher.teachereditsubjects.EditTeacherSubjectFragment;
import com.mellanix.easyschoolwebsite.ui.editinstitute.editlogo.EditLogoFragment;

import java.util.ArrayList;

public class EditTeacherFragment extends BaseBottomSheetDialogFragment {

    /**
     * Bound to R.id.photo by EditTeacherFragment_ViewBinding. Sends the id, the key and the
     * teacher's current image as "image_url" to EditLogoFragment.
     */
    @OnClick
    public void photoClick()
    {
        EditLogoFragment editLogoFragment = new EditLogoFragment("image");
        Bundle bundle = new Bundle();
        bundle.putInt("I_ID",getArguments().getInt("I_ID"));
        bundle.putString("key",getArguments().getString("key"));
        // The cast is needed because getParcelable infers its type only from an assignment target,
        // and here the result is used directly.
        String image = ((Teacher)getArguments().getParcelable("teacher")).getImage();
        bundle.putString("image_url",image);
        editLogoFragment.setArguments(bundle);
        editLogoFragment.show(getFragmentManager(),"edit logo");
        dismissSheet();
    }

    @OnClick
    public void basicClick()
    {
        TeacherBasicFragment basicInfoFragment = new TeacherBasicFragment();
        // Passes the same arguments on, since TeacherBasicFragment reads "I_ID", "key" and
        // "teacher" from them.
        basicInfoFragment.setArguments(getArguments());
        basicInfoFragment.show(getFragmentManager(),"edit basic");
        dismissSheet();
    }
    @OnClick
    public void subjectClick()
    {
        EditTeacherSubjectFragment editTeacherSubjectFragment = new EditTeacherSubjectFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("I_ID",getArguments().getInt("I_ID"));
        bundle.putString("key",getArguments().getString("key"));
        bundle.putString("column_name","subjects");
        Teacher teacher  = getArguments().getParcelable("teacher");
        // Only subject ids go to the next sheet. A teacher with subjects 3 and 7 sends [3, 7], and
        // a teacher with none sends an empty list.
        ArrayList<Integer> idList = new ArrayList<>();
        for ( Subject subject : teacher.getSubjects()){
            idList.add(subject.getId());
        }
        bundle.putIntegerArrayList("id_list", idList);
        editTeacherSubjectFragment.setArguments(bundle);

        editTeacherSubjectFragment.show(getFragmentManager(),"edit subjects");
        dismissSheet();
    }

    @OnClick
    public void socialClick()
    {
        TeacherSocialFragment teacherSocialFragment = new TeacherSocialFragment();
        teacherSocialFragment.setArguments(getArguments());
        teacherSocialFragment.show(getFragmentManager(),"edit social");
        dismissSheet();
    }


    /**
     * Closes this menu once the chosen sheet is open.
     */
    public void dismissSheet() {
        dismiss();
    }

    @Override
    public void loadData() {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to follow inflation, because it looks up the photo, basic, social and
        // subject views inside this view.
        View view = inflater.inflate(R.layout.fragment_edit_teacher, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

}
