package com.mellanix.easyschoolwebsite.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.utilities.uiutils.ProgressDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import callbacks.ResultListener;

/**
 * Bottom-sheet base with the same banner, progress and retry rules as the other bases. Subclasses
 * build their view in createView.
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment implements ResultListener {

    public ProgressDialog progressDialog;
    @BindView(R.id.no_internet)
    public View no_internet;
    @BindView(R.id.no_data)
    public View no_data;

    /**
     * The host must be an AppCompatActivity with a support action bar set.
     */
    public void setToolbarTitle(final String title) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
    }

    public void setProgressPercentage(final int percentage) {
        // For example, 42 shows "42%". The value is not clamped, and it works only after
        // onCreateView has created the dialog.
        progressDialog.percentage.setText(percentage + "%");
    }

    @Override
    public void hideNoInternetBanner() {
        no_internet.setVisibility(View.GONE);
    }

    @Override
    public void showNoInternetBanner() {
        no_internet.setVisibility(View.VISIBLE);
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before createView so subclasses can use the dialog while building their view.
        progressDialog = new ProgressDialog(getContext());
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dismissed on detach so a visible dialog does not outlive its host.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public abstract void loadData();

    @OnClick
    public void retry() {
        loadData();
    }
}
