/*
 * Edits which facility ids an institute has, using six multi-select spinners in a bottom sheet.
 * createView passes the key and institute id from the arguments to the presenter, records the
 * institute's existing ids there with addCurrentIds, and requests the choices through
 * lookupService.getFacilities, with FacilitiesCallback handling the reply. update merges all six
 * selections, finds the recorded ids that are no longer selected, and sends both lists through
 * updateInstitute under the "facilities" section to EditCallback. onEditSuccess closes the sheet.
 */
package com.mellanix.easyschoolwebsite.ui.editinstitute.pelmevel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidbuts.multispinnerfilter.MultiSpinnerSearch;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.institute.Facilities;
import com.mellanix.easyschoolwebsite.data.model.institute.InstituteParcelable;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment;

import pelmevel.support.PelmeVelView;
import pelmevel.support.FacilitiesCallback;
import pelmevel.support.EditCallback;
import pelmevel.support.FacilitiesPresenter;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiService;

import repository.DataRepository;

public class PelmeVelFragment extends BaseBottomSheetDialogFragment implements PelmeVelView {
    public static final int NO_VALUE = 0;
    @BindView(R.id.certificates)
    public MultiSpinnerSearch certificates;
    @BindView(R.id.e_levels)
    public MultiSpinnerSearch e_levels;
    @BindView(R.id.lang)
    public MultiSpinnerSearch lang;
    @BindView(R.id.others)
    public MultiSpinnerSearch others;
    @BindView(R.id.school_type)
    public MultiSpinnerSearch school_type;
    @BindView(R.id.student_type)
    public MultiSpinnerSearch student_type;


    public FacilitiesPresenter presenter;

    @Override
    public void loadData() {
        // presenter is built in createView, so this relies on createView having run before
        // loadData.
        presenter.attach(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_facilities, container, false);
        ButterKnife.bind(this, view);
        presenter = new FacilitiesPresenter(this, new ApiService(), new ApiService(), new DataRepository());
        Bundle args = getArguments();
        presenter.key = args.getString("key");
        presenter.instituteId = args.getInt("I_ID", 0);
        InstituteParcelable parcelable = args.getParcelable("institute");
        Facilities facilities = parcelable.getFacilities();
        // A null Facilities, or a null group within it, records no ids, so update deletes nothing
        // for that group.
        if (facilities != null) {
            if (facilities.getCertificates() != null)
                presenter.addCurrentIds(facilities.getCertificates());
            if (facilities.getEducationLevels() != null)
                presenter.addCurrentIds(facilities.getEducationLevels());
            if (facilities.getLanguagesAtSchool() != null)
                presenter.addCurrentIds(facilities.getLanguagesAtSchool());
            if (facilities.getOtherData() != null)
                presenter.addCurrentIds(facilities.getOtherData());
            if (facilities.getSchoolType() != null)
                presenter.addCurrentIds(facilities.getSchoolType());
            if (facilities.getStudentType() != null)
                presenter.addCurrentIds(facilities.getStudentType());
        }

        ((PelmeVelFragment) presenter.view).progressDialog.show();
        presenter.subscribe(presenter.lookupService.getFacilities(), new FacilitiesCallback(presenter));
        return view;

    }

    @OnClick(R.id.update_btn)
    public void update() {
        // Example: the recorded ids are 3, 7 and 9, certificates has 3 selected and lang has 12.
        // Then ids is [3, 12], removedIds is [7, 9] and the body is {"add":[3,12],"delete":[7,9]}.
        // "add" carries every selected id, not only the new ones.
        ArrayList<Integer> ids = new ArrayList<>();
        addIds(ids, certificates.getSelectedIds());
        addIds(ids, e_levels.getSelectedIds());
        addIds(ids, lang.getSelectedIds());
        addIds(ids, others.getSelectedIds());
        addIds(ids, school_type.getSelectedIds());
        addIds(ids, student_type.getSelectedIds());
        ((PelmeVelFragment) presenter.view).progressDialog.show();
        ApiService api = presenter.api;
        String token = presenter.dataRepository.getUserId();
        String key = presenter.key;
        int instituteId = presenter.instituteId;
        // ids that were set before but are no longer selected get deleted
        ArrayList<Integer> removedIds = new ArrayList<>();
        for (Integer currentId : presenter.currentIds) {
            int id = currentId;
            // ids holds Integer, so the int is boxed and contains compares the values.
            if (!ids.contains(id)) {
                removedIds.add(id);
            }
        }
        JSONObject body = new JSONObject();
        try {
            // If building the body throws, the error is logged and whatever had been put by then
            // is still sent.
            JSONArray added = new JSONArray(ids);
            JSONArray deleted = new JSONArray(removedIds);
            body.put("add", added);
            body.put("delete", deleted);
        } catch (Exception e) {
            Timber.e(e);
        }
        presenter.subscribe(api.updateInstitute(token, key, instituteId, "facilities", body.toString()),
                new EditCallback(presenter));

    }


    /**
     * Appends in spinner order and narrows each Long to int by cast, which keeps the low 32 bits:
     * 4294967297 becomes 1.
     */
    public final void addIds(List<Integer> idsList, List<Long> ids) {
        for (Long id : ids)
            idsList.add((int) id.longValue());
    }


    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    /**
     * Closes this bottom sheet.
     */
    public void onEditSuccess() {
        dismiss();
    }
}
