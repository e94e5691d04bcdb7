package signup;

/**
 * The sign-up screen as its presenter sees it; the presenter's callbacks cast it to SignUp.
 */
public interface SignUpView {
}
