/*
 * Holds the view, services, session repository and optional image path that the sign-up callbacks
 * and listeners share, reaching them through its public fields.
 */
package app.signup;

import com.mellanix.easyschoolwebsite.ui.signup.SignUp;

import app.api.ApiService;
import base.BasePresenter;
import repository.DataRepository;
import signup.SignUpView;

public class SignUpPresenter extends BasePresenter {

    public SignUpView view;
    public String imagePath;
    public api.ApiService locationService;
    public ApiService apiService;
    public DataRepository sessionManager;

    /**
     * Loads the countries as soon as the presenter is created.
     */
    public SignUpPresenter(SignUpView view, ApiService apiService, api.ApiService locationService,
            DataRepository sessionManager) {
        super(1);
        this.view = view;
        this.apiService = apiService;
        this.sessionManager = sessionManager;
        this.locationService = locationService;

        ((SignUp) this.view).showProgress();
        // The progress shown just above stays up until CountriesCallback hides it on success or on
        // error; the view must be a SignUp activity for the cast to hold.
        subscribe(this.locationService.getApi().getCountries(), new CountriesCallback(this));
    }

}
