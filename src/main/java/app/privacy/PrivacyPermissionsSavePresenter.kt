/*
 * Applies a blanket accept or reject to the privacy manager, then sends the resulting enabled
 * permissions to the save component. Both public methods change the manager's state before saving,
 * so the saved list reflects the choice just made. On success the view is dismissed and refreshed,
 * and on failure it shows the error.
 */
package app.privacy

import app.api.ApiException
import app.ui.PrivacyManager
import app.privacy.presenter.PrivacySaveComponent as PrivacyPermissionsSaveComponent
import app.request.PrivacyConsentUseCase.PrivacyEntryPoint
import presenter.BasePresenter
import vallarel.sdk.domain.entities.privacy.PrivacySegment

class PrivacyPermissionsSavePresenter(
    private val savePermissionsComponent: PrivacyPermissionsSaveComponent,
    private val privacyManager: PrivacyManager,
    private val from: String?
) : BasePresenter<PrivacyPermissionsSaveView>() {

    suspend fun acceptAndSave() {
        privacyManager.enableAll()
        savePermissions()
    }

    suspend fun rejectAndSave() {
        privacyManager.disableAll()
        savePermissions()
    }

    private suspend fun savePermissions() {
        withView { it.showLoading() }

        val permissions = privacyManager.getEnabledPermissions().permissions

        savePermissionsComponent.savePermissions(
            permissions = permissions,
            source = PrivacyEntryPoint.BOTTOM_SHEET,
            from = from,
            onSuccess = ::onDismissRequested,
            onFailure = ::onSaveError,
        )

        // Runs after the save call returns, whatever its outcome. The targeting flag is read from
        // the manager's current state, not from the save result.
        renderPermissions()
    }

    private fun renderPermissions() {
        withView {
            it.setTargetingGranted(privacyManager.isEnabled(PrivacySegment.Permission.TARGETING))
        }
    }

    private fun onSaveError(error: ApiException) = withView {
        it.showError(error)
    }

    private fun onDismissRequested() = withView { it.dismissAndRefresh() }
}
