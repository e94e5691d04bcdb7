package app.changepassword;

/**
 * The change-password sheet as its presenter sees it; the callbacks cast it to
 * ChangePasswordFragment.
 */
public interface ChangePasswordView {
}
