package login;

/**
 * The sign-in screen's presenter as the Facebook profile callback sees it.
 */
public interface LoginHost {

    void registerNotificationToken();

    void loginWithCredentials(String email, String name, String image, String providerId, String provider);
}
