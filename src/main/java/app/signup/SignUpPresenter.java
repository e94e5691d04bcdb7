package app.signup;

import com.mellanix.easyschoolwebsite.ui.signup.SignUp;

import app.api.ApiService;
import app.auth.AuthService;
import app.mvp.BasePresenter;
import app.session.SessionStore;

public class SignUpPresenter extends BasePresenter {

    public SignUpView view;
    /**
     * Null means registration is sent without an image part.
     */
    public String imagePath;
    public ApiService locationService;
    public AuthService apiService;
    public SessionStore sessionManager;

    /**
     * Loads the countries as soon as the presenter is created.
     */
    public SignUpPresenter(SignUpView view, AuthService apiService, ApiService locationService,
            SessionStore sessionManager) {
        super(1);
        this.view = view;
        this.apiService = apiService;
        this.sessionManager = sessionManager;
        this.locationService = locationService;

        ((SignUp) this.view).showProgress();
        subscribe(this.locationService.getApi().getCountries(), new CountriesCallback(this));
    }

}
