package utils;

/**
 * Page-change notice of the add screens. Nothing registers a listener yet.
 */
public class PageNotifier {

    public interface Listener {
        void onPageSelected(int position);
    }
}
