/*
 * Binds a list of community answers to a RecyclerView, one reply_item row per answer, with its
 * text, author name and creation time set as the model returns them. The adapter keeps the list
 * reference it was given and does not copy it, so a caller that changes that list must notify the
 * adapter itself. Each holder looks up its three text views once, when its row is inflated.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.community.Answer;

import java.util.List;

/**
 * The answers of a community question, one row each: the answer, who wrote it and when.
 */
public class RepliesAdapter extends RecyclerView.Adapter<RepliesAdapter.ReplyViewHolder> {

    public final List<Answer> answers;

    public RepliesAdapter(List<Answer> answers) {
        this.answers = answers;
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list must be non-null before the RecyclerView first
        // asks for a count.
        return answers.size();
    }

    @Override
    public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReplyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.reply_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ReplyViewHolder holder, int position) {
        Answer answer = answers.get(position);
        holder.answer.setText(answer.getAnswer());
        holder.username.setText(answer.getUsername());
        holder.date.setText(answer.getCreatedAt());
    }

    public static class ReplyViewHolder extends RecyclerView.ViewHolder {
        public TextView answer;
        public TextView username;
        public TextView date;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            answer = itemView.findViewById(R.id.answer_text);
            username = itemView.findViewById(R.id.answer_username);
            date = itemView.findViewById(R.id.answer_date);
        }
    }
}
