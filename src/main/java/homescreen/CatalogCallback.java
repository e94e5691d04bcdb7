package homescreen;

import android.widget.Toast;

import com.mellanix.easyschoolwebsite.ui.home.Home;

import app.home.HomePresenter;
import callback.ResultCallback;
import toast.ToastUtils;
import util.BadgeHelper;

/**
 * Puts the unread-notification count on the bell of Home's menu. The count is dropped while the
 * menu is not built yet.
 */
public class CatalogCallback implements ResultCallback<Integer> {
    public final HomePresenter presenter;

    public CatalogCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Integer result) {
        Home home = (Home) presenter.view;
        BadgeHelper.showCount(home.menu, home.getContext(), result);
    }

    @Override
    public void onError(String message) {
        ToastUtils.error(((Home) presenter.view).getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
