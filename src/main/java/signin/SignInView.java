package signin;

/**
 * The sign-in screen as its presenter sees it.
 */
public interface SignInView {

    void hideProgress();
}
