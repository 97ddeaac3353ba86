/*
 * Opens a coupons bottom sheet at the action's url. The url must parse as a WebUrl, or the mapping
 * gives null.
 */
package app.deeplink.mappers

import app.domain.util.orNullIfBlank
import vallarel.sdk.action.OpenCouponsBottomSheet
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.WebUrl

object OpenCouponsBottomSheetMapper : ActionMapper {
    override fun map(restModel: RestAction): OpenCouponsBottomSheet? {
        val url = WebUrl.parseOrNull(restModel.url) ?: return null
        // When orNullIfBlank turns the title into null, modalTitle is null, but the sheet is still
        // returned.
        val text = restModel.title.orNullIfBlank()?.let { title ->
            JustText(title)
        }
        return OpenCouponsBottomSheet(url = url, modalTitle = text)
    }
}
