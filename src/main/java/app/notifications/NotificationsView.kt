package app.notifications

import app.favorites.presenter.ListCallback
import gr.vallarel.ui.notifications.presentation.VallarelNotificationItem
import vallarel.sdk.domain.entities.notifications.MuteNotificationAction

/**
 * The notifications list as its presenter drives it: pages of group titles and notifications,
 * rows refreshed once their read receipts are sent, the mute sheet and the empty and login states.
 */
interface NotificationsView : ListCallback<VallarelNotificationItem> {

    fun showMuteDialog(action: MuteNotificationAction)

    fun showLoginRequired()

    fun showEmptyState()

    /** The given rows changed (seen now) and replace the equal rows shown. */
    fun onItemsRefreshed(notifications: List<VallarelNotificationItem>)

    fun onNotificationDismissed()
}
