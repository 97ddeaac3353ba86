package api

import app.api.ApiException2
import app.api.EmptyObject
import app.request.NotificationSettingsUseCase
import result.Result
import vallarel.sdk.domain.entities.user.NotificationSetting
import vallarel.sdk.domain.entities.user.NotificationSettingCategory
import vallarel.sdk.domain.entities.user.RegistrationConsentInfo

/**
 * Suspending gateway for notification consent and settings; every call returns a Result carrying
 * either the payload or an ApiException2 instead of throwing.
 */
interface NotificationConsentGateway {
    suspend fun fetchConsentSettings(useCase: NotificationSettingsUseCase): Result<EmptyObject, ApiException2>
    /**
     * The category list may come back empty.
     */
    suspend fun fetchNotificationCategories(useCase: NotificationSettingsUseCase): Result<List<NotificationSettingCategory>, ApiException2>
    suspend fun fetchNotificationSetting(useCase: NotificationSettingsUseCase): Result<NotificationSetting, ApiException2>
    suspend fun fetchRegistrationConsent(useCase: NotificationSettingsUseCase): Result<RegistrationConsentInfo, ApiException2>
}
