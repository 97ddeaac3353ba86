/*
 * Screen contract driven by the save presenter; loading and error calls come from DataView.
 */
package app.privacy

import app.screen.base.DataView
import vallarel.sdk.data.rest.model.NoContent

interface PrivacyPermissionsSaveView : DataView<NoContent> {
    fun setTargetingGranted(isGranted: Boolean)
    fun dismissAndRefresh()
}
