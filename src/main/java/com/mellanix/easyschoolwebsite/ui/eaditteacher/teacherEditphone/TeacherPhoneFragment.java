/*
 * A bottom sheet that edits a list of phone strings for one record. createView inflates the
 * layout, wires the list widget and copies the "key", "I_ID", "column_name" and "list" arguments
 * into the presenter and the list. update later sends the user's edited list through the
 * presenter's repository API and hands the reply to a PhoneUpdateListener built on the same
 * presenter. Because update reads the presenter fields, createView must have run first, and the
 * presenter's subscriptions are disposed in onDetach.
 */
package com.mellanix.easyschoolwebsite.ui.eaditteacher.teacherEditphone;

import teacherphone.TeacherPhonePresenter;
import teacherphone.TeacherPhoneView;
import teacherphone.PhoneUpdateListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment;
import com.moanes.dynamicstringlist.DynamicStringList;

import app.callbacks.MultiCallback;
import api.ApiService;
import repository.DataRepository;

import java.util.ArrayList;
import java.util.List;

public class TeacherPhoneFragment extends BaseBottomSheetDialogFragment implements TeacherPhoneView {


    public TeacherPhonePresenter presenter;
    public DynamicStringList phoneList;

    private static final int DEFAULT_ID = 0;

    public TeacherPhoneFragment() {
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_teacher_phone, container,
                false);
        ButterKnife.bind(this, root);
        // Found with findViewById rather than @BindView, so the generated binding class does not
        // assign this field.
        phoneList = root.findViewById(R.id.phone_list);
        phoneList.setDynamicStringListCallback(new MultiCallback(this));
        presenter = new TeacherPhonePresenter(this, new ApiService(),
                new DataRepository());
        // Arguments are required: if the sheet was shown without a Bundle, the next line throws
        // NullPointerException.
        Bundle arguments = getArguments();
        presenter.modelType = arguments.getString("key");
        // If "I_ID" is absent the id falls back to DEFAULT_ID, so the request would target item 0.
        presenter.itemId = arguments.getInt("I_ID", DEFAULT_ID);
        presenter.columnName = arguments.getString("column_name");
        phoneList.setList(
                arguments.getStringArrayList("list"));

        return root;
    }


    /**
     * The click is wired to R.id.update in TeacherPhoneFragment_ViewBinding, not by an id here.
     */
    @OnClick
    public void update() {
        // Read at click time, so the list holds whatever the user has added or removed since
        // setList.
        List<String> phones = phoneList.getList();
        progressDialog.show();
        presenter.subscribe(presenter.repository.getApi().requestEditParamsList(
                presenter.session.getUserId(),
                presenter.modelType,
                presenter.itemId,
                presenter.columnName,
                new ArrayList<>(phones)),
                new PhoneUpdateListener(presenter));
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Disposing here stops an in-flight update from reaching the listener after the sheet
        // leaves its activity.
        presenter.dispose();
    }

    @Override
    public void loadData() {

    }
}
