package startpage;

/**
 * The start page as its presenter sees it.
 */
public interface StartPageView {

    void showToast(String message);
}
