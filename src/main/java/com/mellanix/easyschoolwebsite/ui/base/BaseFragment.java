/*
 * Base for fragments with no-internet and no-data panels, a progress dialog and a retry button.
 * Each onCreateView makes a new dialog before the subclass builds its view in createView. onDetach
 * closes the dialog if it is still showing, and retry re-runs loadData.
 */
package com.mellanix.easyschoolwebsite.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.utilities.uiutils.ProgressDialog;

import callbacks.ResultListener;

public abstract class BaseFragment extends Fragment implements ResultListener {

    @BindView(R.id.no_internet)
    public View no_internet;
    @BindView(R.id.no_data)
    public View no_data;

    public ProgressDialog progressDialog;

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void hideNoInternetBanner() {
        no_internet.setVisibility(View.GONE);
    }

    @Override
    public void showNoInternetBanner() {
        no_internet.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getContext());
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Same effect as hideNoInternetBanner.
     */
    public void hideNoInternet() {
        no_internet.setVisibility(View.GONE);
    }

    /**
     * Expects a Toolbar with id toolbar inside view and an AppCompatActivity host, and makes that
     * toolbar the activity's action bar.
     */
    public void setupToolbar(final View view) {
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    }

    public abstract void loadData();

    @OnClick
    public void retry() {
        loadData();
    }

    public void showProgress() {
        // Skips showing while the host activity is finishing, when the dialog window could no
        // longer be attached.
        if (!getActivity().isFinishing()) {
            progressDialog.show();
        }
    }
}
