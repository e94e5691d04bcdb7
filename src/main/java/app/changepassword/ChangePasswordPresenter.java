/*
 * Holds the view and ProfileDataSource that PasswordValidationListener and ChangePasswordCallback
 * read, and requests run through the inherited execute.
 */
package app.changepassword;

import base.BasePresenter;
import app.data.ProfileDataSource;

/**
 * Presenter for the change password screen.
 */
public class ChangePasswordPresenter extends BasePresenter {
    public ChangePasswordView view;
    public ProfileDataSource repository;

    public ChangePasswordPresenter(ChangePasswordView view, ProfileDataSource repository) {
        super(1);
        this.view = view;
        this.repository = repository;
    }
}
