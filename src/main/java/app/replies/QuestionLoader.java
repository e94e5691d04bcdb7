/*
 * Fetches one community question by id and fills the replies activity with it. loadQuestion shows
 * the host's loading dialog and subscribes to the API request through the base presenter. When the
 * request finishes, it dismisses the dialog and either updates the title, author, date and answer
 * list or shows the error in a toast. The host is cast to CommunityRepliesActivity throughout, so
 * it must be that activity. AnswerAddedCallback calls loadQuestion again after an answer is
 * posted.
 */
package app.replies;

import android.widget.Toast;

import base.BasePresenter;
import callback.ResultCallback;
import api.ApiService;
import repository.DataRepository;
import toast.ToastUtils;
import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.community.CommunityQuestion;
import com.mellanix.easyschoolwebsite.ui.community.replaies.CommunityRepliesActivity;

public class QuestionLoader extends BasePresenter {
    public CommunityRepliesView host;
    public int questionId;
    public ApiService repository;
    public DataRepository helper;

    public QuestionLoader(CommunityRepliesView host, ApiService repository, DataRepository helper, int questionId) {
        super(1);
        this.host = host;
        this.questionId = questionId;
        this.repository = repository;
        this.helper = helper;
    }

    public void loadQuestion(){
        ((CommunityRepliesActivity) host).loadingDialog.show();
        subscribe(repository.getApi().getCommunityQuestion(questionId), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                CommunityQuestion question = (CommunityQuestion) o;
                ((CommunityRepliesActivity) host).loadingDialog.dismiss();
                // Each field is set only when the server sent it, so a missing value leaves the
                // previous text on screen.
                if(question.getTitle() != null)
                    ((CommunityRepliesActivity) host).titleView.setText(question.getTitle());
                if(question.getUsername() != null) {
                    CommunityRepliesActivity activity = (CommunityRepliesActivity) host;
                    // the asker's name follows the "asked by" label, also when the question is reloaded
                    activity.questionBy.setText(activity.getString(R.string.question_by) + question.getUsername());
                }
                if(question.getCreatedAt() != null)
                    ((CommunityRepliesActivity) host).dateView.setText(question.getCreatedAt().substring(0,10));
                if(question.getAnswers() != null) {
                    CommunityRepliesActivity activity = (CommunityRepliesActivity) host;
                    // Clearing before adding makes a reload replace the list instead of appending
                    // duplicate answers.
                    activity.answers.clear();
                    activity.answers.addAll(question.getAnswers());
                    activity.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String errorMsg) {
                ((CommunityRepliesActivity) host).loadingDialog.dismiss();
                ToastUtils.error((CommunityRepliesActivity) host, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
