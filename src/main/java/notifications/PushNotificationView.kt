/*
 * The UI implements this; the presenter checks it is enabled before showing anything.
 */
package notifications

import vallarel.sdk.domain.entities.notifications.PushNotification

interface PushNotificationView {
    fun isNotificationEnabled(): Boolean
    fun showNotification(notification: PushNotification)
}
