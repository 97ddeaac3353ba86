/*
 * Maps REST notification setting options one-to-one and in order to domain NotificationSetting
 * values, with null text fields becoming empty strings.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.user.NotificationSetting

fun List<RestNotificationSettingsOption>.toNotificationSettings(): List<NotificationSetting> {
    return map { it.toNotificationSetting() }
}

fun RestNotificationSettingsOption.toNotificationSetting(): NotificationSetting {
    return NotificationSetting(
        label = label ?: "",
        description = description ?: "",
        category = category ?: "",
        channel = channel ?: "",
        isSelected = enabled,
        isEditable = editable,
    )
}
