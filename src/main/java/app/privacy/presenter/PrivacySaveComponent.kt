/*
 * Sends a permission list to the privacy API as a consent request tagged with an entry point and
 * an optional origin. The API call is awaited, and its result is handed to one of two
 * caller-supplied callbacks.
 */
package app.privacy.presenter

import api.PrivacyApi
import app.api.ApiException
import app.request.PrivacyConsentUseCase
import app.domain.util.onFailure
import app.domain.util.onSuccess
import mvp.BaseComponent
import vallarel.sdk.domain.entities.privacy.PrivacySegment

class PrivacySaveComponent(private val privacyDataSource: PrivacyApi) : BaseComponent<Any>() {

    suspend fun savePermissions(
        permissions: List<PrivacySegment.Permission>,
        source: PrivacyConsentUseCase.PrivacyEntryPoint,
        from: String? = null,
        onSuccess: () -> Unit,
        onFailure: (ApiException) -> Unit
    ) {
        // from defaults to null, and the builder receives it unchanged.
        privacyDataSource.updatePrivacySettings(
            PrivacyConsentUseCase.Builder(source)
                .permissions(permissions)
                .from(from)
                .build() as PrivacyConsentUseCase
        ).onSuccess {
            onSuccess()
        }.onFailure { error ->
            onFailure(error)
        }
    }
}
