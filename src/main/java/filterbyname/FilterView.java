package filterbyname;

/**
 * The view type of FilterByNamePresenter. It has no members: the presenter reaches the screen by
 * casting the view to FilterByNameActivity.
 */
public interface FilterView {
}
