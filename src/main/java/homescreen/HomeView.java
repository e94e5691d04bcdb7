package homescreen;

/**
 * The view type of HomePresenter. It has no members: the presenter reaches the screen by casting
 * the view to Home.
 */
public interface HomeView {
}
