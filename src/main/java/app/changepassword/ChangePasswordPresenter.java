package app.changepassword;

import app.base.BasePresenter;
import app.data.ProfileRepository;

/**
 * Presenter for the change password screen.
 */
public class ChangePasswordPresenter extends BasePresenter {
    public ChangePasswordView view;
    public ProfileRepository repository;

    /**
     * PasswordValidationListener and ChangePasswordCallback read view and repository directly.
     */
    public ChangePasswordPresenter(ChangePasswordView view, ProfileRepository repository) {
        super(1);
        this.view = view;
        this.repository = repository;
    }
}
