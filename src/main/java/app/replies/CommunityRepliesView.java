package app.replies;

/**
 * The replies screen of one community question, as its loader sees it.
 */
public interface CommunityRepliesView {
}
