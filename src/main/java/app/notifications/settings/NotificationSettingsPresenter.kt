/*
 * Holds the settings view, the data source and the expandableSettings list that
 * NotificationSettingsCallback fills and passes back to the view.
 */
package app.notifications.settings

import base.BasePresenter
import com.mellanix.easyschoolwebsite.data.model.notificationsettings.Setting
import com.mellanix.easyschoolwebsite.data.model.notificationsettings.expandable.ExpandableSetting
import app.data.ProfileDataSource

class NotificationSettingsPresenter(
    val view: NotificationSettingsView,
    val repository: ProfileDataSource
) : BasePresenter(1) {
    val expandableSettings = ArrayList<ExpandableSetting>()

    /**
     * Builds a new mutable list with the given setting as its only item, giving each group one
     * child row.
     */
    fun wrapSetting(setting: Setting): List<Setting> =
        ArrayList<Setting>().apply { add(setting) }
}
