package community;

import com.mellanix.easyschoolwebsite.ui.community.CommunityFragment;

import callback.ResultCallback;
import util.BadgeHelper;

/**
 * Draws the unread-notification count on the bell of the community tab's menu. The count is
 * dropped when the menu is not prepared yet.
 */
public class CommunityLoadCallback implements ResultCallback<Integer> {
    public final CommunityPresenter presenter;

    public CommunityLoadCallback(CommunityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Integer count) {
        CommunityFragment fragment = (CommunityFragment) presenter.view;
        BadgeHelper.showCount(fragment.menu, fragment.getContext(), count);
    }

    @Override
    public void onError(String message) {
        ((CommunityFragment) presenter.view).showMessage(message);
    }
}
