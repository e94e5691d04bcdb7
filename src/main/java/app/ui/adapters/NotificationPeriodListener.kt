/*
 * Stores the chosen spinner position in the Setting's notification period, mapped by
 * SettingsGroupAdapter.periodName, so positions past 2 store an empty string; no selection changes
 * nothing.
 */
package app.ui.adapters

import android.view.View
import android.widget.AdapterView
import com.mellanix.easyschoolwebsite.data.model.notificationsettings.Setting

class NotificationPeriodListener(
    private val setting: Setting,
    private val adapter: SettingsGroupAdapter
): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        setting.notificationPeriod = adapter.periodName(position)
    }
    override fun onNothingSelected(v: AdapterView<*>?) {
        /* do nothing */
    }
}
