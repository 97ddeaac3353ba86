package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.user.NotificationSettingCategory

/**
 * Missing title and description become empty strings.
 */
internal fun RestNotificationSettings.toNotificationSettingCategory() = NotificationSettingCategory(
    title = this.title.orEmpty(),
    description = this.description.orEmpty(),
    options = this.options.toNotificationSettings()
)
