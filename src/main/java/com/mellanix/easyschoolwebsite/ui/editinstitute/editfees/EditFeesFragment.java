/*
 * Lists an institute's fees in a bottom sheet and sends edited fees back to the server. createView
 * takes the key, the institute id and the "institute" parcelable from the arguments and passes the
 * key and the institute id to the presenter. It then fills the fees list that backs the adapter.
 * FeeInputFragment reads entries of this same list by position and can mark them "edit". update
 * sends each fee marked "edit" through updateInstitute under the "fees" section, so createView
 * must have run first.
 */
package com.mellanix.easyschoolwebsite.ui.editinstitute.editfees;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.data.model.Fee;
import com.mellanix.easyschoolwebsite.data.model.institute.InstituteParcelable;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment;

import app.ui.adapters.FeesAdapter2;

import e4.EditFeesPresenter;
import e4.EditFeesView;
import e4.FeesSaveCallback;

import maps.callbacks.CallbackDispatcher;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.Gson;

import api.ApiService;

import repository.DataRepository;

public class EditFeesFragment extends BaseBottomSheetDialogFragment implements EditFeesView {


    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    /**
     * FeeInputFragment finds this fragment by the tag "edit fees" and takes its fee from this list
     * by index, so the order must stay stable while one is open.
     */
    public List<Fee> fees;
    public FeesAdapter2 adapter;
    public EditFeesPresenter presenter;


    @Override
    public void loadData() {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_fees, container, false);
        ButterKnife.bind(this, view);
        // The list is created before the adapter and filled only after it, which is why
        // notifyDataSetChanged follows the addAll.
        fees = new ArrayList<>();
        presenter = new EditFeesPresenter(this, new ApiService(), new DataRepository());
        adapter = new FeesAdapter2(fees, ApplicationClass.localeManager.getLanguage(), new CallbackDispatcher(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The arguments must be set and must hold an "institute" parcelable, or the calls below
        // throw NullPointerException; a missing "I_ID" gives 0.
        Bundle arguments = getArguments();
        presenter.key = arguments.getString("key");
        presenter.instituteId = arguments.getInt("I_ID", 0);
        InstituteParcelable parcelable = arguments.getParcelable("institute");
        EditFeesFragment fragment = (EditFeesFragment) presenter.view;
        fragment.fees.addAll(parcelable.getFees());
        fragment.adapter.notifyDataSetChanged();
        return view;
    }



    @OnClick(R.id.update)
    public void update() {
        ((EditFeesFragment) presenter.view).progressDialog.show();
        // Only the "edit" array ever gets entries. With fee A typed "edit" and fee B typed null,
        // the body is {"add":[],"edit":[A],"delete":[]}; with an empty list the loop never runs
        // and "{}" is sent.
        JSONArray added = new JSONArray();
        JSONArray edited = new JSONArray();
        JSONArray deleted = new JSONArray();
        JSONObject body = new JSONObject();
        for (Fee fee : fees) {
            try {
                if ("edit".equals(fee.getType())) {
                    // Gson's JSON string is parsed back into a JSONObject so it can go into the
                    // org.json array; a failure is logged and the loop goes on to the next fee.
                    String json = new Gson().toJson(fee);
                    edited.put(new JSONObject(json));
                }
                body.put("add", added);
                body.put("edit", edited);
                body.put("delete", deleted);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        presenter.subscribe(presenter.api.updateInstitute(presenter.dataRepository.getUserId(), presenter.key,
                presenter.instituteId, "fees", body.toString()), new FeesSaveCallback(presenter));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }
}
