/*
 * Implements NotificationConsentGateway on top of the API client. Each of the four methods turns
 * its use case into a parameter map with convertUseCaseToMap and sends it to one endpoint through
 * the inherited executeRequestWithDefaults. The trailing lambda then builds the success value,
 * with NotificationSettingsMapper or as EmptyObject. The methods keep no state beyond the
 * inherited dao, so they can be called in any order.
 */
package remote.datasource

import app.api.EmptyObject
import app.api.ApiException
import app.api.request.ApiClientBase
import app.mapper.NotificationSettingsMapper
import app.request.NotificationSettingsUseCase
import api.NotificationConsentGateway
import result.Result
import vallarel.sdk.domain.entities.user.NotificationSetting
import vallarel.sdk.domain.entities.user.NotificationSettingCategory
import vallarel.sdk.domain.entities.user.RegistrationConsentInfo

class RemoteUserNotificationSettingsDataSource(dao: ApiClientBase) :
    AbstractRemoteDataSource(dao), NotificationConsentGateway {
    /**
     * Sends the map to updateUserRegistrationConsent and throws away the response body, so success
     * carries only EmptyObject and tells the caller just that the call went through.
     */
    override suspend fun fetchConsentSettings(
        useCase: NotificationSettingsUseCase
    ): Result<EmptyObject, ApiException> {
        return executeRequestWithDefaults(dao.endpoints.updateUserRegistrationConsent(useCase.convertUseCaseToMap()), true) {
            EmptyObject
        }
    }

    /**
     * Reads from getUserNotificationSettings and reshapes the settings payload into a list of
     * NotificationSettingCategory.
     */
    override suspend fun fetchNotificationCategories(
        useCase: NotificationSettingsUseCase
    ): Result<List<NotificationSettingCategory>, ApiException> {
        return executeRequestWithDefaults(
            request = dao.endpoints.getUserNotificationSettings(
                useCase.convertUseCaseToMap()
            ),
            true
        ) { settings -> NotificationSettingsMapper.toNotificationSettingCategories(settings) }
    }

    /**
     * Sends the map to updateUserNotificationSettings and maps the returned option to a single
     * NotificationSetting.
     */
    override suspend fun fetchNotificationSetting(
        useCase: NotificationSettingsUseCase
    ): Result<NotificationSetting, ApiException> {
        return executeRequestWithDefaults(
            request = dao.endpoints.updateUserNotificationSettings(
                useCase.convertUseCaseToMap()
            ),
            true
        ) { option -> NotificationSettingsMapper.toNotificationSetting(option) }
    }

    /**
     * Reads getRegistrationConsent and maps the payload to RegistrationConsentInfo.
     */
    override suspend fun fetchRegistrationConsent(
        useCase: NotificationSettingsUseCase
    ): Result<RegistrationConsentInfo, ApiException> {
        return executeRequestWithDefaults(
            request = dao.endpoints.getRegistrationConsent(
                useCase.convertUseCaseToMap()
            ),
            true
        ) { consent -> NotificationSettingsMapper.toRegistrationConsentInfo(consent) }
    }
}
