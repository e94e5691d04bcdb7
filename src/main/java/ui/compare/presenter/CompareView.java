package ui.compare.presenter;

/**
 * The compare screen as ComparePresenter sees it; Compare implements it and the presenter casts it
 * back to Compare.
 */
public interface CompareView {
}
