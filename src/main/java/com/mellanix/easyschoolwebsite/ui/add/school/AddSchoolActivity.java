/*
 * School version of the multi-step institute form. The body that AddInstitute builds is passed to
 * submit, which sends it through the PresenterHolder's repository, a SchoolApiImpl, using
 * submitForm, and hands the reply to a PresenterResultCallback.
 */
package com.mellanix.easyschoolwebsite.ui.add.school;

import android.os.Bundle;

import presenter.PresenterHolder;
import presenter.PresenterResultCallback;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.addinstitute.AddInstitute;

import okhttp3.MultipartBody;

import school.api.SchoolApiImpl;

public class AddSchoolActivity extends AddInstitute {
    public PresenterHolder presenter;

    @Override
    public void loadData() {
        presenter.attach(this);
    }

    @Override
    public void submit(final MultipartBody multipartBody) {
        presenter.view.showEmpty();
        presenter.subscribe(presenter.repository.submitForm(multipartBody), new PresenterResultCallback(presenter));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.add_school));
        // Built after super.onCreate. loadData attaches it, submit uses its view and repository,
        // and onDestroy detaches it.
        presenter = new PresenterHolder(this,new SchoolApiImpl());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }
}
