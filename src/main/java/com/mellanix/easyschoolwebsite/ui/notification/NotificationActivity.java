/*
 * Shows a vertical list of notifications and lets the user mark all of them as read from the
 * toolbar menu. onCreate creates the presenter, fills in the toolbar and sets up the RecyclerView.
 * It then hands one empty list to the adapter, attaches a scroll listener built from this activity
 * and asks the presenter to load notifications. loadData repeats the connectivity update and the
 * load request. The mark-read menu action sends its request through the same presenter, and
 * onDestroy detaches the presenter.
 */
package com.mellanix.easyschoolwebsite.ui.notification;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notifications.ui.NotificationsAdapter;
import app.notification.NotificationRefreshCallback;
import app.notification.NotificationPresenter;
import app.notification.NotificationScrollListener;
import app.notification.NotificationView;
import app.notification2.UnreadCountViewModel;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.notifcation.Notifications;
import com.mellanix.easyschoolwebsite.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the view that the presenter drives and the listener that the adapter reports item
 * events to, because this activity is passed to each of them.
 */
public class NotificationActivity extends BaseActivity implements NotificationView, NotificationsAdapter.NotificationListener {

    /**
     * Assigned only in onCreate, so loadData, the menu handler and onDestroy all assume onCreate
     * has already run.
     */
    public NotificationPresenter presenter;
    /**
     * Created empty in onCreate, and this same list instance is handed to the adapter.
     */
    public List<Notifications> notifications;
    public NotificationsAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_notification;
    }

    /**
     * Runs the same two presenter calls as the end of onCreate, so the connectivity indicator is
     * brought up to date before notifications are requested again.
     */
    @Override
    public void loadData() {
        presenter.updateNoInternetVisibility();
        presenter.loadNotifications();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before anything else because the next line and the rest of onCreate depend on it.
        presenter = new NotificationPresenter(this, new UnreadCountViewModel());
        presenter.updateNoInternetVisibility();
        setupToolbar();
        enableHomeButton();
        setActionBarTitle(R.string.notification);
        notifications = new ArrayList<>();
        RecyclerView rv = findViewById(R.id.rv);
        adapter = new NotificationsAdapter(notifications, this);
        // Vertical and not reversed, so the first item in the list is drawn at the top.
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        // The listener is built from the activity itself, not from the presenter.
        final NotificationScrollListener scrollListener = new NotificationScrollListener(this);
        rv.addOnScrollListener(scrollListener);
        // Requested last, after the adapter and scroll listener are attached to the RecyclerView.
        presenter.loadNotifications();
    }



    /**
     * Makes the toolbar Up arrow behave exactly like Back, and returns true to mark the event as
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.notifications_menu, menu);


        // The result of the superclass call decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.markread:
                // show progress while all notifications are marked as read
                ((NotificationActivity) presenter.view).progressDialog.show();
                // The mark-read call is subscribed through the presenter, and
                // NotificationRefreshCallback receives the presenter so it can act on the result.
                presenter.subscribe(presenter.repository.getApi().markNotificationsAsRead(), new NotificationRefreshCallback(presenter));
                return true;

            default:
                // Any item other than markread, including the home item, is left to the
                // superclass.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches only after super.onDestroy, so callbacks that arrive later are no longer
        // delivered to this view.
        presenter.detach();
    }
}
