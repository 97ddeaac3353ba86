/*
 * Converts user notification-setting and registration-consent responses into domain entities
 * through SDK conversion extensions, with one static method per response type.
 */
package app.mapper

import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.user.NotificationSetting
import vallarel.sdk.domain.entities.user.NotificationSettingCategory
import vallarel.sdk.domain.entities.user.RegistrationConsentInfo
import vallarel.sdk.data.rest.response.ResponseUserNotificationSettings
import vallarel.sdk.data.rest.response.ResponseUserNotificationSettingsOption
import vallarel.sdk.data.rest.response.ResponseUserRegistrationConsent
import vallarel.sdk.data.rest.model.toNotificationSetting
import vallarel.sdk.data.rest.model.toNotificationSettingCategory

object NotificationSettingsMapper {
    /**
     * Maps each category one-to-one with map, so the result has as many entries as the response.
     */
    @JvmStatic
    fun toNotificationSettingCategories(response: ResponseUserNotificationSettings): List<NotificationSettingCategory> =
        response.notificationSettings.map {
            it.toNotificationSettingCategory()
        }

    /**
     * Returns null when the response has no notificationSetting.
     */
    @JvmStatic
    fun toNotificationSetting(response: ResponseUserNotificationSettingsOption): NotificationSetting? =
        response.notificationSetting?.toNotificationSetting()

    /**
     * A missing consent block gives empty title and checkbox text, no image and enabled set to
     * false, instead of null. An imageUrl string is wrapped in UrlImage.
     */
    @JvmStatic
    fun toRegistrationConsentInfo(response: ResponseUserRegistrationConsent): RegistrationConsentInfo =
        RegistrationConsentInfo(
            title = response.consent?.title ?: "",
            checkBoxText = response.consent?.checkboxText ?: "",
            url = response.consent?.imageUrl?.let(::UrlImage),
            enabled = response.consent?.enabled ?: false,
        )
}
