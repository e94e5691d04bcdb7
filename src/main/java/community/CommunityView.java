package community;

/**
 * The community tab, as its presenter sees it.
 */
public interface CommunityView {
}
