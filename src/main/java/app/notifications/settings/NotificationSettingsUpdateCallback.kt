/*
 * Reports a settings update to the view. Both outcomes hide loading first, and the success string
 * itself is ignored.
 */
package app.notifications.settings

import callback.ResultCallback

class NotificationSettingsUpdateCallback(private val presenter: NotificationSettingsPresenter) :
    ResultCallback<String> {
    override fun onSuccess(data: String) {
        presenter.view.hideLoading()
        presenter.view.showUpdated()
    }

    override fun onError(message: String) {
        presenter.view.hideLoading()
        presenter.view.showError(message)
    }
}
