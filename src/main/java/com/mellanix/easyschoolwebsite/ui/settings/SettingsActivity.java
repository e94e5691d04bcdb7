/*
 * Loads the notification settings through NotificationSettingsPresenter and shows them as groups
 * in a RecyclerView. save reads the current values back out of the presenter's expandable settings
 * and sends them as one UpdateRequest. Both loadData and save go through the presenter's
 * subscribe, with callbacks that are given the presenter. This activity answers through the
 * NotificationSettingsView methods showSettings, showUpdated, showError and hideLoading. The
 * presenter is detached in onDestroy.
 */
package com.mellanix.easyschoolwebsite.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.notificationsettings.Item;
import com.mellanix.easyschoolwebsite.data.model.notificationsettings.RequestItem;
import com.mellanix.easyschoolwebsite.data.model.notificationsettings.RequestPeriods;
import com.mellanix.easyschoolwebsite.data.model.notificationsettings.Setting;
import com.mellanix.easyschoolwebsite.data.model.notificationsettings.UpdateRequest;
import com.mellanix.easyschoolwebsite.data.model.notificationsettings.expandable.ExpandableSetting;
import com.mellanix.easyschoolwebsite.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.data.ProfileDataSource;
import app.notifications.settings.NotificationSettingsCallback;
import app.notifications.settings.NotificationSettingsPresenter;
import app.notifications.settings.NotificationSettingsUpdateCallback;
import app.notifications.settings.NotificationSettingsView;
import app.ui.adapters.SettingsGroupAdapter;
import diagnostics.NetworkUtils;
import toast.ToastUtils;

/**
 * The notification settings: one expandable group per subject (schools, nurseries, universities,
 * teachers, jobs) with its notification and mail periods and checkboxes. Save sends them all.
 */
public class SettingsActivity extends BaseActivity implements NotificationSettingsView {

    /**
     * Owns the loaded groups; both loadData and save read or clear its expandable settings.
     */
    public NotificationSettingsPresenter presenter;
    public RecyclerView settingsList;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_settings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableHomeButton();
        setActionBarTitle(R.string.settings);
        // Must be created before loadData below, which uses it at once.
        presenter = new NotificationSettingsPresenter(this, new ProfileDataSource());
        settingsList = findViewById(R.id.settings_list);
        settingsList.setLayoutManager(new LinearLayoutManager(this));
        // The click only triggers save, which reads whatever values are current at that moment.
        findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        loadData();
    }

    /**
     * Loads the settings anew; the callback appends the groups, so the old ones are dropped first.
     */
    @Override
    public void loadData() {
        // The banner only reflects connectivity; the request below is sent either way.
        if (NetworkUtils.isConnected()) {
            hideNoInternetBanner();
        } else {
            showNoInternetBanner();
        }
        showProgress();
        presenter.getExpandableSettings().clear();
        // The request is built from the presenter's repository API, and the reply goes to a
        // NotificationSettingsCallback that holds the same presenter.
        presenter.subscribe(presenter.getRepository().getApi().getNotificationSettings(),
                new NotificationSettingsCallback(presenter));
    }

    /**
     * One item per checkbox of every group, and two periods per group: its notification period
     * and its mail period.
     */
    public void save() {
        // Both lists are filled in a single pass over every group and every setting in it.
        ArrayList<RequestItem> items = new ArrayList<>();
        ArrayList<RequestPeriods> periods = new ArrayList<>();
        // Two periods are added per setting, not per group, e.g. five groups of one setting each
        // give ten periods.
        for (ExpandableSetting group : presenter.getExpandableSettings()) {
            for (Setting setting : group.getItems()) {
                // For each setting, the notification checkboxes come before the mail ones; a null
                // list adds nothing.
                addItems(items, setting.getNotification());
                addItems(items, setting.getMails());
                // The "notification" and "mail" strings tell the two period entries of one subject
                // apart.
                periods.add(new RequestPeriods(setting.getSubjectId(), setting.getNotificationPeriod(), "notification"));
                periods.add(new RequestPeriods(setting.getSubjectId(), setting.getMailPeriod(), "mail"));
            }
        }
        showProgress();
        // The whole set is sent every time, including settings left unchanged.
        presenter.subscribe(presenter.getRepository().getApi().updateNotificationSettings(new UpdateRequest(items, periods)),
                new NotificationSettingsUpdateCallback(presenter));
    }

    /**
     * Copies each item's id and current value; a null list is skipped and an empty one adds
     * nothing.
     */
    private static void addItems(List<RequestItem> request, List<Item> items) {
        if (items != null) {
            for (Item item : items) {
                request.add(new RequestItem(item.getId(), item.getValue()));
            }
        }
    }

    @Override
    public void showSettings(List<ExpandableSetting> settings) {
        // A new adapter is set each time, so a reload replaces every row.
        settingsList.setAdapter(new SettingsGroupAdapter(settings));
    }

    @Override
    public void showUpdated() {
        ToastUtils.success(this, getString(R.string.settings_saved), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.error(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow in the action bar acts as back.
        onBackPressed();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the pending calls after the activity's own teardown, so a late reply reaches no
        // view method.
        presenter.detach();
    }
}
