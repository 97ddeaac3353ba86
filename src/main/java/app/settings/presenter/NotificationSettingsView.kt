/*
 * View contract for the notification settings screen: receives the full row list through the
 * inherited list callback, plus single-row updates.
 */
package app.settings.presenter

import app.favorites.presenter.ListCallback
import gr.vallarel.ui.settings.presentation.NotificationSettingItem
import gr.vallarel.ui.settings.presentation.SettingItem

interface NotificationSettingsView : ListCallback<NotificationSettingItem> {
    fun showSettingItem(item: SettingItem)

    fun showNotificationItem(items: NotificationSettingItem)
}
