package app.institute2;

/**
 * The details screen as the binder sees it; InstituteDetailsBaseActivity implements it and the
 * binder casts it back to that activity.
 */
public interface InstituteView {
}
