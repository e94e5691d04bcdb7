/*
 * Robolectric tests of the notification settings screen, opened from the profile tab's menu.
 * settings() waits until the list has an adapter, and group() reads the holder of a group row. The
 * first test checks what a group row shows once expanded. The second changes a group's period and
 * one choice, saves, checks the JSON sent, then reloads and expects the new period back.
 */
package com.mellanix.easyschoolwebsite.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.profile.AreaTest;
import com.mellanix.easyschoolwebsite.ui.profile.Profile;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.ui.adapters.SettingsGroupAdapter;

public class SettingsTest extends AreaTest {

    /** The settings a user opens from the profile tab's menu, once they arrived. */
    SettingsActivity settings() {
        Profile profile = tab(R.id.profileFragment);
        shadowOf(profile.requireActivity()).clickMenuItem(R.id.settings);
        SettingsActivity settings = next(SettingsActivity.class);
        waitUntil(() -> settings.settingsList.getAdapter() != null);
        return settings;
    }

    /**
     * Returns null when the row at that position is not laid out, which is why the reload wait at
     * the end checks for null first.
     */
    static SettingsGroupAdapter.GroupViewHolder group(SettingsActivity settings, int position) {
        return (SettingsGroupAdapter.GroupViewHolder) settings.settingsList.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void settingsShowFiveGroupsWithTheirPeriodsAndChoices() {
        SettingsActivity settings = settings();
        group(settings, 0).itemView.performClick();
        waitUntil(() -> true);
        screenshot(settings.getWindow().getDecorView(), "settings");
        assertEquals(6, settings.settingsList.getAdapter().getItemCount());
        assertEquals("Schools", group(settings, 0).getGroupTitle().getText().toString());
        assertEquals(0, group(settings, 0).getNotificationPeriodSpinner().getSelectedItemPosition());
        assertEquals(1, group(settings, 0).getEmailPeriodSpinner().getSelectedItemPosition());
        RecyclerView checks = group(settings, 0).getNotificationItemList();
        assertEquals(2, checks.getAdapter().getItemCount());
        assertEquals(true, ((CheckBox) checks.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void changedChoicesAndPeriodsAreSaved() {
        // Period position 2 is sent as "monthly". The first choice, ticked before the click, goes
        // out with id 1 and value 0; both numbers come back as doubles from the parsed JSON body.
        // After loadData the spinner must show position 2 again, which shows the saved period was
        // stored.
        SettingsActivity settings = settings();
        settle();
        group(settings, 0).getNotificationPeriodSpinner().setSelection(2, false);
        ((CheckBox) group(settings, 0).getNotificationItemList().getChildAt(0).findViewById(R.id.checkbox)).performClick();
        waitUntil(() -> true);
        settings.findViewById(R.id.save_btn).performClick();
        waitUntil(() -> settings.getString(R.string.settings_saved).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Map<String, Object> sent = (Map<String, Object>) backend.requests("user/notification/update-notification-setting").get(0).get("_json");
        Map<String, Object> firstItem = ((List<Map<String, Object>>) sent.get("items")).get(0);
        assertEquals(1.0, firstItem.get("id"));
        assertEquals(0.0, firstItem.get("value"));
        Map<String, Object> firstPeriod = ((List<Map<String, Object>>) sent.get("periods")).get(0);
        assertEquals("monthly", firstPeriod.get("value"));
        settings.loadData();
        waitUntil(() -> group(settings, 0) != null && group(settings, 0).getNotificationPeriodSpinner().getSelectedItemPosition() == 2);
    }
}
