/*
 * Checks the community tab through the host screen that AreaTest provides: the ask form on top,
 * then paged questions. The adapter's position 0 is the ask row, and the questions list lines up
 * with it, so index 1 is the newest question. The tests cover paging to the last page, sending a
 * question, refusing an empty one, missing stored user data, opening a question's answers, and the
 * bell badge and menu.
 */
package com.mellanix.easyschoolwebsite.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.community.replaies.CommunityRepliesActivity;
import com.mellanix.easyschoolwebsite.ui.notification.NotificationActivity;
import com.mellanix.easyschoolwebsite.ui.profile.AreaTest;
import com.mellanix.easyschoolwebsite.ui.settings.SettingsActivity;

import java.util.Map;

import org.junit.Test;

import community.CommunityAdapter;
import repository.DataRepository;

public class CommunityTest extends AreaTest {

    CommunityFragment community() {
        CommunityFragment community = tab(R.id.communityFragment);
        // More than one entry means at least one loaded question is listed after the ask-row slot.
        waitUntil(() -> community.questions.size() > 1);
        return community;
    }

    static RecyclerView list(CommunityFragment community) {
        return community.getView().findViewById(R.id.questions_list);
    }

    static CommunityAdapter.CommunityViewHolder askRow(CommunityFragment community) {
        return (CommunityAdapter.CommunityViewHolder) list(community).findViewHolderForAdapterPosition(0);
    }

    @Test
    public void listShowsTheAskFormThenTheNewestQuestions() {
        CommunityFragment community = community();
        screenshot(community.requireActivity().getWindow().getDecorView(), "community");
        // 11 rows are the ask row plus the ten questions of the first page.
        assertEquals(11, community.adapter.getItemCount());
        assertTrue(askRow(community) != null);
        TextView first = list(community).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.question_text);
        assertEquals(community.questions.get(1).getQuestion(), first.getText().toString());
        // The first load asks for page "1".
        assertEquals("1", backend.requests("pages/community/get-all-questions").get(0).get("page"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnlyUpToTheLast() {
        CommunityFragment community = community();
        // Scrolling far past the end triggers the next page; 14 entries means the second page
        // added three questions.
        list(community).scrollBy(0, 100_000);
        waitUntil(() -> community.questions.size() == 14);
        // A second scroll at the end must not ask again, so two requests in total show that paging
        // stopped at the last page.
        list(community).scrollBy(0, 100_000);
        waitUntil(() -> true);
        assertEquals(2, backend.requests("pages/community/get-all-questions").size());
    }

    @Test
    public void askingAQuestionSendsItThenTheListShowsIt() {
        CommunityFragment community = community();
        askRow(community).inputField.setText("Which nurseries open on Saturdays?");
        askRow(community).sendButton.performClick();
        // A sent question shows up at index 1, right under the ask row.
        waitUntil(() -> "Which nurseries open on Saturdays?".equals(community.questions.get(1).getQuestion()));
        Map<String, Object> sent = backend.requests("pages/community/ask-question").get(0);
        assertEquals("Mona Adel", sent.get("username"));
        assertEquals("mona@example.com", sent.get("email"));
        // The input is cleared once the question has been sent.
        assertEquals("", askRow(community).inputField.getText().toString());
    }

    @Test
    public void emptyQuestionShowsTheErrorAndSendsNothing() {
        CommunityFragment community = community();
        askRow(community).sendButton.performClick();
        // An empty question sets the error on the ask row's input layout and sends no request.
        assertEquals(community.getString(R.string.not_empty_msg), askRow(community).inputLayout.getError().toString());
        waitUntil(() -> true);
        assertTrue(backend.requests("pages/community/ask-question").isEmpty());
    }

    @Test
    public void userWithNoStoredNameOrEmailAsksWithEmptyOnes() {
        CommunityFragment community = community();
        // Clears the stored name and email, which the ask request then sends as empty strings.
        new DataRepository().setName(null);
        new DataRepository().setEmail(null);
        askRow(community).inputField.setText("Any advice?");
        askRow(community).sendButton.performClick();
        waitUntil(() -> backend.requests("pages/community/ask-question").size() == 1);
        assertEquals("", backend.requests("pages/community/ask-question").get(0).get("username"));
        assertEquals("", backend.requests("pages/community/ask-question").get(0).get("email"));
    }

    @Test
    public void tappingAQuestionOpensItsAnswers() {
        CommunityFragment community = community();
        // Tapping a question row opens its answers screen, which shows that question's text.
        list(community).findViewHolderForAdapterPosition(1).itemView.performClick();
        CommunityRepliesActivity replies = next(CommunityRepliesActivity.class);
        waitUntil(() -> replies.question.getText().length() > 0);
        assertEquals(community.questions.get(1).getQuestion(), replies.question.getText().toString());
    }

    @Test
    public void bellShowsTheUnreadCountAndTheMenuOpensItsScreens() {
        CommunityFragment community = community();
        // The bell shows the unread count "3" once notifications have loaded.
        waitUntil(() -> "3".equals(badge(community.requireActivity())));
        shadowOf(community.requireActivity()).clickMenuItem(R.id.notification);
        next(NotificationActivity.class);
        shadowOf(community.requireActivity()).clickMenuItem(R.id.settings);
        next(SettingsActivity.class);
    }
}
