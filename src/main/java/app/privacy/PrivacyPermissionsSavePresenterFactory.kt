/*
 * Builds a save presenter from the shared save component and privacy manager, adding only the
 * per-screen origin string, which may be null.
 */
package app.privacy

import app.ui.PrivacyManager
import app.privacy.presenter.PrivacySaveComponent as PrivacyPermissionsSaveComponent

class PrivacyPermissionsSavePresenterFactory(
    private val savePermissionsComponent: PrivacyPermissionsSaveComponent,
    private val privacyManager: PrivacyManager
) {
    fun createPresenter(navigatedFrom: String?) = PrivacyPermissionsSavePresenter(
        savePermissionsComponent,
        privacyManager,
        navigatedFrom
    )
}
