/*
 * A screen contract with one call: hiding its loading indicator.
 */
package mvp;

public interface BaseView {

    void hideLoading();
}
