/*
 * Handles the result of posting an answer on the replies screen. Either way it hides the host
 * activity's loading dialog. On success it shows a confirmation toast and asks the shared
 * QuestionLoader to fetch the question again. On failure it shows the error message instead.
 */
package app.replies;

import android.app.Activity;
import android.widget.Toast;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.community.replaies.CommunityRepliesActivity;

import callback.ResultCallback;
import toast.ToastUtils;

public class AnswerAddedCallback implements ResultCallback {
    public final QuestionLoader loader;

    public AnswerAddedCallback(final QuestionLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(final Object o) {
        ((CommunityRepliesActivity) loader.host).loadingDialog.dismiss();
        Activity activity = (CommunityRepliesActivity) loader.host;
        ToastUtils.success(activity, activity.getString(R.string.answer_added), Toast.LENGTH_SHORT).show();
        // The reload replaces the visible answer list, so the new answer appears.
        loader.loadQuestion();
    }

    @Override
    public void onError(final String errorMsg) {
        ((CommunityRepliesActivity) loader.host).loadingDialog.dismiss();
        ToastUtils.error((CommunityRepliesActivity) loader.host, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
