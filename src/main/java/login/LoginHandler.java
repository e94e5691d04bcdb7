package login;

/**
 * The start page's presenter as the Facebook profile callback sees it.
 */
public interface LoginHandler {

    void socialLogin(String email, String name, String image, String providerId, String provider);
}
