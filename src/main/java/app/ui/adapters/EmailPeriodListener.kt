/*
 * Copies a spinner choice into the Setting's mail period as a period name from the adapter;
 * clearing the selection leaves the Setting as it was.
 */
package app.ui.adapters

import android.view.View
import android.widget.AdapterView
import com.mellanix.easyschoolwebsite.data.model.notificationsettings.Setting

class EmailPeriodListener(
    private val setting: Setting,
    private val adapter: SettingsGroupAdapter
): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        setting.mailPeriod = adapter.periodName(position)
    }
    override fun onNothingSelected(v: AdapterView<*>?) {
        /* do nothing */
    }
}
