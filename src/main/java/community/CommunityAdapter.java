/*
 * Shows the community list with two row kinds. Position 0 always inflates the ask form, and every
 * later position is a question card bound from the same list, so entry 0 of questions is never
 * read for display. Holders are chosen by position alone, and the parent's context is remembered
 * when they are created. Clicks are wired at bind time: the form's send button gets a
 * HomeClickListener holding this adapter and the form holder, and each question card gets a
 * NavigationClickListener holding this adapter and its question.
 */
package community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.community.CommunityQuestion;

import java.util.List;

import app.ui.adapters.HomeClickListener;
import app.ui.adapters.NavigationClickListener;

/**
 * Row 0 is the ask-a-question form (its list entry is a placeholder); every other row is a
 * question, and a tap on it opens its answers.
 */
public class CommunityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view types come from getItemViewType and are checked in onCreateViewHolder. The type
     * depends only on the position, never on the entry.
     */
    private static final int ASK_ROW = 0;
    private static final int QUESTION_ROW = 1;

    /**
     * The screen that holds the list; the click listeners reach it through this.
     */
    public interface CommunityAdapterListener {
    }

    /**
     * The list is stored, not copied, so whoever changes it must notify the adapter. The count
     * includes the placeholder: an empty list shows no form at all, and a list of one shows just
     * the form.
     */
    public final List<CommunityQuestion> questions;
    public final CommunityAdapterListener listener;
    /**
     * Set on each onCreateViewHolder call from the parent, so it stays null until the first holder
     * is made.
     */
    public Context context;

    public CommunityAdapter(List<CommunityQuestion> questions, CommunityAdapterListener listener) {
        this.questions = questions;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with three entries, position 0 is the form and positions 1 and 2 are questions.
        return position == 0 ? ASK_ROW : QUESTION_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == ASK_ROW) {
            return new CommunityViewHolder(inflater.inflate(R.layout.community_ask_item, parent, false));
        }
        return new QuestionViewHolder(inflater.inflate(R.layout.community_question_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by the holder's class, which matches the view type chosen in
        // onCreateViewHolder.
        if (holder instanceof CommunityViewHolder) {
            CommunityViewHolder askHolder = (CommunityViewHolder) holder;
            // A new listener is set on every bind and replaces the one from the holder's previous
            // bind.
            askHolder.sendButton.setOnClickListener(new HomeClickListener(this, askHolder));
            return;
        }
        QuestionViewHolder questionHolder = (QuestionViewHolder) holder;
        // The position is used directly as the list index, which works because row 0 takes the
        // placeholder's slot.
        CommunityQuestion question = questions.get(position);
        questionHolder.question.setText(question.getQuestion());
        questionHolder.username.setText(question.getUsername());
        questionHolder.date.setText(question.getCreatedAt());
        questionHolder.itemView.setOnClickListener(new NavigationClickListener(this, question));
    }

    /**
     * The ask-a-question form.
     */
    public static class CommunityViewHolder extends RecyclerView.ViewHolder {
        public TextInputLayout inputLayout;
        public EditText inputField;
        public View sendButton;

        public CommunityViewHolder(View itemView) {
            super(itemView);
            inputLayout = itemView.findViewById(R.id.ask_layout);
            inputField = itemView.findViewById(R.id.ask_input);
            sendButton = itemView.findViewById(R.id.ask_btn);
        }
    }

    public static class QuestionViewHolder extends RecyclerView.ViewHolder {
        public TextView question;
        public TextView username;
        public TextView date;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.question_text);
            username = itemView.findViewById(R.id.question_username);
            date = itemView.findViewById(R.id.question_date);
        }
    }
}
