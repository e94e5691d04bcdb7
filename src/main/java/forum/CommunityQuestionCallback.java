package forum;

import com.mellanix.easyschoolwebsite.ui.community.CommunityFragment;

import callback.ResultCallback;
import community.CommunityPresenter;

/**
 * After a question is asked: shows the server's message and reloads the questions from page 1,
 * where the new question is.
 */
public class CommunityQuestionCallback implements ResultCallback<String> {
    public final CommunityPresenter presenter;

    public CommunityQuestionCallback(CommunityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String message) {
        ((CommunityFragment) presenter.view).showMessage(message);
        presenter.start();
    }

    @Override
    public void onError(String message) {
        ((CommunityFragment) presenter.view).showMessage(message);
    }
}
