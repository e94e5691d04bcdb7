/*
 * Contract for screens that show or hide a banner about missing connectivity.
 */
package callbacks;

public interface ResultListener {

    void showNoInternetBanner();

    void hideNoInternetBanner();
}
