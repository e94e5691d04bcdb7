/*
 * Base for screens that show no-internet and no-data panels, a progress dialog and a retry button.
 * onCreate sets the layout named by getLayoutResId, creates the dialog and then binds views. retry
 * hands control back to the subclass through loadData.
 */
package com.mellanix.easyschoolwebsite.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.utilities.uiutils.ProgressDialog;

import base.BaseView;
import callbacks.ResultListener;

public abstract class BaseActivity extends AppCompatActivity implements BaseView, ResultListener {

    @BindView(R.id.no_internet)
    public View no_internet;

    @BindView(R.id.no_data)
    public View no_data;

    public ProgressDialog progressDialog;

    public abstract int getLayoutResId();

    @Override
    public void hideNoInternetBanner() {
        no_internet.setVisibility(View.GONE);
    }

    @Override
    public void showNoInternetBanner() {
        no_internet.setVisibility(View.VISIBLE);
    }

    public void hideNoData() {
        no_data.setVisibility(View.GONE);
    }

    public void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    }

    /**
     * getSupportActionBar returns null unless setupToolbar or the theme has supplied an action
     * bar, so call this and enableHomeButton afterwards.
     */
    public void setActionBarTitle(final int titleResId) {
        getSupportActionBar().setTitle(titleResId);
    }

    public void enableHomeButton() {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void showNoData() {
        no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        progressDialog = new ProgressDialog(this);
        // The content view must be set first, because binding looks the views up in the decor view
        // and fails on a missing id.
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This check is needed because onDestroy can run while the dialog is closed; hideProgress
        // dismisses without it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @OnClick
    public void retry() {
        loadData();
    }

    public abstract void loadData();
}
