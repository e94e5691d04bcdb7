/*
 * University version of the multi-step institute form. AddInstitute builds the multipart body, and
 * submit sends it as a createUniversity call through the presenter, passing the result to a
 * ResultForwarder.
 */
package com.mellanix.easyschoolwebsite.ui.add.university;

import android.os.Bundle;

import sharing.bridge.Presenter;
import sharing.bridge.ResultForwarder;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.addinstitute.AddInstitute;

import okhttp3.MultipartBody;

import app.viewmodels.EmptyViewModel;

public class AddUniActivity extends AddInstitute {

    public Presenter presenter;

    @Override
    public void loadData() {
        presenter.attach(this);
    }

    @Override
    public void submit(final MultipartBody multipartBody) {
        presenter.model.showEmpty();
        presenter.subscribe(presenter.view.getApi().createUniversity(multipartBody), new ResultForwarder(presenter));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.add_university));
        // Created after super.onCreate. loadData attaches it, submit reaches the API through its
        // view, and onDestroy detaches it.
        presenter = new Presenter(this,new EmptyViewModel());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

}
