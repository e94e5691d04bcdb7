/*
 * Nursery version of the multi-step institute form. AddInstitute gathers the steps and builds the
 * multipart body, and submit sends that body as a createNursery call through the presenter, with a
 * ResultForwarder taking the reply.
 */
package com.mellanix.easyschoolwebsite.ui.add.nursery;

import android.os.Bundle;

import sharing.bridge.Presenter;
import sharing.bridge.ResultForwarder;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.addinstitute.AddInstitute;

import app.viewmodels.EmptyViewModel;

import okhttp3.MultipartBody;

public class AddNurseryActivity extends AddInstitute {
    public Presenter presenter;

    @Override
    public void loadData() {
        presenter.attach(this);
    }

    @Override
    public void submit(final MultipartBody multipartBody) {
        presenter.model.showEmpty();
        presenter.subscribe(presenter.view.getApi().createNursery(multipartBody), new ResultForwarder(presenter));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.add_nursery));
        // The presenter exists only from here on. loadData and submit both dereference it, and
        // onDestroy detaches it.
        presenter = new Presenter(this,new EmptyViewModel());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

}
