/*
 * The contract the settings callbacks drive: grouped settings, an update confirmation or an error
 * message.
 */
package app.notifications.settings

import com.mellanix.easyschoolwebsite.data.model.notificationsettings.expandable.ExpandableSetting
import mvp.BaseView

interface NotificationSettingsView : BaseView {
    fun showSettings(settings: List<ExpandableSetting>)
    fun showUpdated()
    fun showError(msg: String)
}
