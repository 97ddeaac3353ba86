/*
 * View contract for the privacy screen: paged segments, targeting flag, save confirmation.
 */
package app.privacy.presenter

import app.screen.base.PagedDataView
import vallarel.sdk.domain.entities.privacy.PrivacySegment

interface PrivacyView : PagedDataView<List<PrivacySegment>> {
    fun setTargetingGranted(isGranted: Boolean)

    fun onPermissionsSaved()
}
