/*
 * Maps a REST notification group to a NotificationSettingCategory, using description as subtitle
 * and empty strings for missing text.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.user.NotificationSettingCategory

internal fun RestNotificationSettings.toNotificationSettingCategory() = NotificationSettingCategory(
    title = this.title.orEmpty(),
    subtitle = this.description.orEmpty(),
    notificationSettings = this.options.toNotificationSettings()
)
