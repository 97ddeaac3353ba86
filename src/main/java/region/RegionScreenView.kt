/*
 * Region screen view: shows RegionInfo data, navigates back and shows a not-found state.
 */
package region

import app.screen.base.DataView
import vallarel.sdk.domain.entities.region.RegionInfo

interface RegionScreenView : DataView<RegionInfo> {
    fun navigateBack()
    fun showRegionNotFound()
}
