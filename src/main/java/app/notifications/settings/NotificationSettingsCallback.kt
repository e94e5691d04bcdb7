/*
 * Turns a fetched NotificationSettings into grouped rows on the presenter, then updates the view.
 * On success it appends one ExpandableSetting per category (schools, nurseries, universities,
 * teachers, jobs, in that order) to the presenter's expandableSettings, shows that list and hides
 * loading. On error it hides loading and shows the message. The list lives on the presenter and is
 * only appended to here, so each onSuccess adds five entries after whatever it already holds.
 */
package app.notifications.settings

import com.mellanix.easyschoolwebsite.data.model.notificationsettings.NotificationSettings
import com.mellanix.easyschoolwebsite.data.model.notificationsettings.expandable.ExpandableSetting
import callback.ResultCallback
import com.mellanix.easyschoolwebsite.data.model.notificationsettings.Setting

// The getter names onSuccess calls; Kotlin reaches the model's properties only by their property
// names.
private fun NotificationSettings.getSchools() = schools
private fun NotificationSettings.getNurseries() = nurseries
private fun NotificationSettings.getUniversities() = universities
private fun NotificationSettings.getTeachers() = teachers
private fun NotificationSettings.getJobs() = jobs
private fun Setting.getNameEn() = nameEn

class NotificationSettingsCallback(private val presenter: NotificationSettingsPresenter) :
    ResultCallback<NotificationSettings> {
    /**
     * The order of the five add calls sets the order of the groups handed to the view. Each
     * group's header is that setting's nameEn, and its child list holds only that same setting.
     */
    override fun onSuccess(data: NotificationSettings) {
        presenter.expandableSettings.add(
            ExpandableSetting(
                data.getSchools().getNameEn(),
                presenter.wrapSetting(
                    data.getSchools()
                )
            )
        )
        presenter.expandableSettings.add(
            ExpandableSetting(
                data.getNurseries().getNameEn(),
                presenter.wrapSetting(
                    data.getNurseries()
                )
            )
        )
        presenter.expandableSettings.add(
            ExpandableSetting(
                data.getUniversities().getNameEn(),
                presenter.wrapSetting(
                    data.getUniversities()
                )
            )
        )
        presenter.expandableSettings.add(
            ExpandableSetting(
                data.getTeachers().getNameEn(),
                presenter.wrapSetting(
                    data.getTeachers()
                )
            )
        )
        presenter.expandableSettings.add(
            ExpandableSetting(
                data.getJobs().getNameEn(),
                presenter.wrapSetting(
                    data.getJobs()
                )
            )
        )

        // The list handed over is the presenter's own ArrayList object, the one the add calls
        // above filled.
        presenter.view.showSettings(presenter.expandableSettings)
        presenter.view.hideLoading()
    }

    /**
     * Hides loading before showing the message and leaves expandableSettings as it was.
     */
    override fun onError(message: String) {
        presenter.view.hideLoading()
        presenter.view.showError(message)
    }
}
