/*
 * The three destinations SplashPresenter chooses from after the splash.
 */
package splash;

public interface SplashView {

    void navigateToStartPage();

    void navigateToPrivacyPolicy();

    void navigateToMainTabs();
}
