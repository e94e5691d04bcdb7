package com.mellanix.easyschoolwebsite.ui.add.nursery;

import android.os.Bundle;

import addnursery.NurseryPresenter;
import addnursery.NurseryResultCallback;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.addinstitute.AddInstitute;

import app.viewmodels.EmptyViewModel;

import okhttp3.MultipartBody;

public class AddNurseryActivity extends AddInstitute {
    public NurseryPresenter presenter;

    @Override
    public void loadData() {
        presenter.attach(this);
    }

    @Override
    public void submit(final MultipartBody multipartBody) {
        presenter.view.showEmpty();
        // The nursery upload goes through the data manager's API; NurseryResultCallback gets the
        // outcome.
        presenter.subscribe(presenter.dataManager.getApi().addNursery(multipartBody), new NurseryResultCallback(presenter));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.add_school));
        // loadData, submit and onDestroy all dereference presenter, so it must be assigned here,
        // right after super.onCreate.
        presenter = new NurseryPresenter(this,new EmptyViewModel());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

}
