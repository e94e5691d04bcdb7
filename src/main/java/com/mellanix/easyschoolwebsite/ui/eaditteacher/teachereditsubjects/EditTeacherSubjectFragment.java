/*
 * A bottom sheet that changes which subjects are assigned to one record. createView copies the
 * target fields and the previously assigned "id_list" into the presenter, shows the progress
 * dialog, and requests the full subject list for SubjectsLoadedListener. update compares the
 * spinner's current selection with those earlier ids, builds a JSON body with "add" and "delete"
 * arrays, and sends it with UpdateSubjectsListener handling the reply. The presenter's
 * subscriptions are disposed in onDestroy.
 */
package com.mellanix.easyschoolwebsite.ui.eaditteacher.teachereditsubjects;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import teachersubjects.EditTeacherSubjectPresenter;
import teachersubjects.EditTeacherSubjectView;
import teachersubjects.SubjectsLoadedListener;
import teachersubjects.UpdateSubjectsListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidbuts.multispinnerfilter.MultiSpinnerSearch;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiService;

import repository.DataRepository;

public class EditTeacherSubjectFragment extends BaseBottomSheetDialogFragment
        implements EditTeacherSubjectView {


    public EditTeacherSubjectPresenter presenter;
    @BindView(R.id.subject_spinner)
    public MultiSpinnerSearch subjects;

    private static final int DEFAULT_ID = 0;

    public EditTeacherSubjectFragment() {
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_teacher_subject, container,
                false);
        ButterKnife.bind(this, root);
        // Two separate ApiService instances are passed: one for loading subjects and one for the
        // update call.
        presenter = new EditTeacherSubjectPresenter(this, new ApiService(),
                new ApiService(), new DataRepository());
        Bundle arguments = getArguments();
        presenter.modelType = arguments.getString("key");
        presenter.itemId = arguments.getInt("I_ID", DEFAULT_ID);
        presenter.columnName = arguments.getString("column_name");
        // "id_list" must be present: getIntegerArrayList returns null when the key is missing, and
        // the ArrayList copy constructor would then throw.
        presenter.subjectIds = new ArrayList<>(arguments.getIntegerArrayList("id_list"));
        // The dialog is shown before the subject request starts and stays up until the listener
        // handles the result.
        progressDialog.show();
        presenter.subscribe(presenter.subjectService.getApi().getSubjects(),
                new SubjectsLoadedListener(presenter));

        return root;
    }


    /**
     * Bound to R.id.update by EditTeacherSubjectFragment_ViewBinding.
     */
    @OnClick
    public void update() {
        List<Long> selectedIds = subjects.getSelectedIds();
        // "added" holds every selected id, including ones that were already assigned, not only new
        // ones.
        ArrayList<Integer> added = new ArrayList<>();
        for (Long id : selectedIds) {
            // The narrowing cast keeps only the low 32 bits, so an id above Integer.MAX_VALUE
            // would wrap to a different value.
            added.add((int) id.longValue());
        }
        progressDialog.show();
        String userId = presenter.session.getUserId();
        // subjects that were assigned before but are no longer selected
        ArrayList<Integer> deleted = new ArrayList<>();
        // For example, with earlier ids [1, 2, 3] and selection [2, 4], add is [2, 4] and delete
        // is [1, 3].
        for (Integer id : presenter.subjectIds) {
            int value = id;
            // value is boxed back to Integer here, so contains compares by equals against the
            // stored Integers.
            if (!added.contains(value)) {
                deleted.add(value);
            }
        }
        JSONObject body = new JSONObject();
        try {
            body.put("add", new JSONArray(added));
            body.put("delete", new JSONArray(deleted));
        } catch (Exception e) {
            Timber.e(e);
        }
        presenter.subscribe(presenter.apiService.updateSubjects(userId,
                presenter.modelType,
                presenter.itemId,
                presenter.columnName,
                body.toString()),
                new UpdateSubjectsListener(presenter));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }

    @Override
    public void loadData() {

    }

}
