/*
 * Robolectric tests for the community answers screen. Each test opens the screen for question 1 as
 * a signed-in user and waits for its two answers to load. It then checks either what the screen
 * shows or what posting an answer sends. Sent answers are read back from the requests recorded
 * under the add-answer path, so the assertions are on the fields the screen put into that request.
 */
package com.mellanix.easyschoolwebsite.ui.community.replaies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.profile.AreaTest;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import repository.DataRepository;

public class RepliesTest extends AreaTest {

    /** The answers screen of question 1 (two answers), as the community list starts it. */
    CommunityRepliesActivity replies() {
        // The stored name set here is the value the add-answer request is expected to carry as
        // username.
        loggedIn("mona@example.com", "mona1234").setName("Mona Adel");
        // The int extra "id" picks the question; question 1 is the one whose two answers the tests
        // wait for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityRepliesActivity.class).putExtra("id", 1);
        CommunityRepliesActivity replies = Robolectric.buildActivity(CommunityRepliesActivity.class, intent).setup().get();
        // Waiting for both answers keeps the tests from acting before the load ends; the posting
        // tests then rely on the count going from 2 to 3.
        waitUntil(() -> replies.answers.size() == 2);
        return replies;
    }

    @Test
    public void showsTheQuestionWithItsAnswers() {
        CommunityRepliesActivity replies = replies();
        screenshot(replies.getWindow().getDecorView(), "replies");
        assertEquals("Which schools in Maadi offer the IB diploma?", replies.question.getText().toString());
        // The author line is the question_by string with the asker's name appended directly, with
        // no separator.
        assertEquals(replies.getString(R.string.question_by) + "Hana", replies.questionBy.getText().toString());
        assertEquals("2024-01-05", replies.questionDate.getText().toString());
        assertEquals(2, ((RecyclerView) replies.findViewById(R.id.replies_list)).getAdapter().getItemCount());
    }

    @Test
    public void addingAnAnswerSendsItThenShowsIt() {
        CommunityRepliesActivity replies = replies();
        ((EditText) replies.findViewById(R.id.reply_et)).setText("Try Nile British School.");
        replies.findViewById(R.id.reply_btn).performClick();
        // A third answer appearing marks the end of a successful send, and only then is the
        // recorded request read.
        waitUntil(() -> replies.answers.size() == 3);
        Map<String, Object> sent = backend.requests("pages/community/add-answer").get(0);
        assertEquals("Try Nile British School.", sent.get("answer"));
        // The question id travels as the string "1", although the intent extra was the int 1.
        assertEquals("1", sent.get("question_id"));
        assertEquals("Mona Adel", sent.get("username"));
        assertEquals(replies.getString(R.string.answer_added), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userWithNoStoredNameOrEmailAnswersWithEmptyOnes() {
        CommunityRepliesActivity replies = replies();
        // Name and email are cleared after the screen is already up, yet the request still carries
        // an empty username, so the stored name is read when the answer is sent.
        new DataRepository().setName(null);
        new DataRepository().setEmail(null);
        ((EditText) replies.findViewById(R.id.reply_et)).setText("Ask the school directly.");
        replies.findViewById(R.id.reply_btn).performClick();
        waitUntil(() -> replies.answers.size() == 3);
        assertEquals("", backend.requests("pages/community/add-answer").get(0).get("username"));
    }

    @Test
    public void emptyAnswerAsksForTextAndSendsNothing() {
        CommunityRepliesActivity replies = replies();
        replies.findViewById(R.id.reply_btn).performClick();
        assertEquals("you need to write something", ShadowToast.getTextOfLatestToast());
        // An always-true condition is used only to let pending work run, so a request would be
        // recorded before the emptiness check if one had been queued.
        waitUntil(() -> true);
        assertTrue(backend.requests("pages/community/add-answer").isEmpty());
    }
}
