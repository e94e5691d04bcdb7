/*
 * Lets the user choose facilities from six multi-select lists and passes the chosen ids to the
 * host. onCreateView binds the views, replaces the presenter and starts the facilities request,
 * whose result goes through FacilitiesResultListener. Next merges the selected ids from all six
 * lists into strings. If at least one is chosen, it hands them to the host with showCities and
 * showCount(5); otherwise it shows a toast. Previous calls showCount(3) on the host.
 */
package com.mellanix.easyschoolwebsite.ui.addinstitute.facilities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidbuts.multispinnerfilter.MultiSpinnerSearch;
import com.mellanix.easyschoolwebsite.R;

import fees.view.FeesView;

import app.facilities.FacilitiesPresenter;
import app.facilities.FacilitiesResultListener;
import app.facilities.FacilitiesView;

import api.ApiService;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FacilitiesFragment extends Fragment implements FacilitiesView {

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

    /**
     * It is recreated in each onCreateView and disposed in onDestroy, so requests from a discarded
     * view stop.
     */
    public FacilitiesPresenter presenter;
    /**
     * Set in onAttach only when the host implements FeesView, and cleared in onDestroy.
     */
    public FeesView listener;
    public static final int defaultValue = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_facilities, container, false);


        ButterKnife.bind(this, rootView);

        if (presenter != null)
            presenter.dispose(); // the view is made anew: the earlier view's requests end
        presenter = new FacilitiesPresenter(this, new ApiService());
        listener.showEmpty();
        // The request is built from presenter.listener. FacilitiesResultListener receives the
        // presenter to handle the response.
        presenter.subscribe(presenter.listener.getFacilities(), new FacilitiesResultListener(presenter));


        return rootView;
    }


    @OnClick(R.id.previous_btn)
    public void previous() {
        listener.showCount(3);
    }

    @OnClick(R.id.next_btn)
    public void next() {
        // Ids are joined in a fixed list order, from certificates through student_type. An id that
        // appears in two lists is kept twice.
        ArrayList<String> ids = new ArrayList<>();

        ids.addAll(convertIdsToStrings(certificates.getSelectedIds()));
        ids.addAll(convertIdsToStrings(e_levels.getSelectedIds()));
        ids.addAll(convertIdsToStrings(lang.getSelectedIds()));
        ids.addAll(convertIdsToStrings(others.getSelectedIds()));
        ids.addAll(convertIdsToStrings(school_type.getSelectedIds()));
        ids.addAll(convertIdsToStrings(student_type.getSelectedIds()));

        // With nothing selected anywhere, the host is not called and the form stays on this step.
        if (ids.isEmpty()) {
            if (getContext() != null)
                ToastUtils.showInfo(getContext(),getString(R.string.you_must_select_a_facility),0).show();
        } else {
            listener.showCities(ids);
            listener.showCount(5);
        }

    }
    /**
     * Turns each id into its decimal string, in the same order. For example, [7, 12] becomes ["7",
     * "12"], and an empty list gives an empty list.
     */
    public final List<String> convertIdsToStrings(List<Long> longs) {
        ArrayList<String> strings = new ArrayList<>(longs.size());

        for (Long l : longs) {
            strings.add(String.valueOf(l.longValue()));
        }

        return strings;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FeesView)
            listener = (FeesView) context;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
        presenter.dispose();
    }
}
