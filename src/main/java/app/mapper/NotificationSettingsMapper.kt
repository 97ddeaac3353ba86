package app.mapper

import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.user.NotificationSetting
import vallarel.sdk.domain.entities.user.NotificationSettingCategory
import vallarel.sdk.domain.entities.user.RegistrationConsentInfo
import vallarel.sdk.data.rest.response.ResponseUserNotificationSettings
import vallarel.sdk.data.rest.response.ResponseUserNotificationSettingsOption
import vallarel.sdk.data.rest.response.ResponseUserRegistrationConsent

object NotificationSettingsMapper {
    @JvmStatic
    fun toNotificationSettingCategories(response: ResponseUserNotificationSettings): List<NotificationSettingCategory> =
        response.notificationSettings.map {
            it.toNotificationSettingCategory()
        }

    @JvmStatic
    fun toNotificationSetting(response: ResponseUserNotificationSettingsOption): NotificationSetting? =
        response.notificationSetting?.toNotificationSetting()

    @JvmStatic
    fun toRegistrationConsentInfo(response: ResponseUserRegistrationConsent): RegistrationConsentInfo =
        RegistrationConsentInfo(
            title = response.consent?.title ?: "",
            checkboxText = response.consent?.checkboxText ?: "",
            image = response.consent?.imageUrl?.let(::UrlImage),
            isEnabled = response.consent?.isEnabled ?: false,
        )
}
