package api

import app.api.ApiException
import app.api.EmptyObject
import app.request.NotificationSettingsUseCase
import result.Result
import vallarel.sdk.domain.entities.user.NotificationSetting
import vallarel.sdk.domain.entities.user.NotificationSettingCategory
import vallarel.sdk.domain.entities.user.RegistrationConsentInfo

/**
 * Suspending gateway for notification consent and settings; every call returns a Result carrying
 * either the payload or an ApiException instead of throwing.
 */
interface NotificationConsentGateway {
    suspend fun fetchConsentSettings(useCase: NotificationSettingsUseCase): Result<EmptyObject, ApiException>
    /**
     * The category list may come back empty.
     */
    suspend fun fetchNotificationCategories(useCase: NotificationSettingsUseCase): Result<List<NotificationSettingCategory>, ApiException>
    suspend fun fetchNotificationSetting(useCase: NotificationSettingsUseCase): Result<NotificationSetting, ApiException>
    suspend fun fetchRegistrationConsent(useCase: NotificationSettingsUseCase): Result<RegistrationConsentInfo, ApiException>
}
