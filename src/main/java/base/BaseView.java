/*
 * Contract for screens that show and hide a progress indicator.
 */
package base;

public interface BaseView {

    void showProgress();

    void hideProgress();
}
