package app.content;

/**
 * A dialog that shows one text page (terms, privacy) for its presenter.
 */
public interface ContentView {
}
