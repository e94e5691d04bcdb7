package splash;

import app.viewmodels.EmptyViewModel;

import base.BasePresenter;

import repository.DataRepository;

/**
 * Decides where the app goes after the splash: the privacy policy until it is accepted, then the
 * main tabs for a logged-in user and the start page for anyone else.
 */
public class SplashPresenter extends BasePresenter {

    public final DataRepository localRepository;

    public SplashPresenter(SplashView view, EmptyViewModel remoteRepository, DataRepository localRepository) {
        super(view, remoteRepository);
        this.localRepository = localRepository;
    }

    public void start() {
        SplashView splashView = (SplashView) view;
        if (!localRepository.isPrivacyAccepted()) {
            splashView.navigateToPrivacyPolicy();
        } else if (localRepository.isLoggedIn()) {
            splashView.navigateToMainTabs();
        } else {
            splashView.navigateToStartPage();
        }
    }
}
