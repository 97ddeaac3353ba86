/*
 * Builds a ShowShareDialog action from the URL in the extras, returning null when the URL is
 * absent or WebUrl cannot parse it.
 */
package app.deeplink.mappers

import vallarel.sdk.action.ShowShareDialog
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.WebUrl

internal object ShowShareDialogMapper : ActionMapper {
    override fun map(restModel: RestAction): ShowShareDialog? {
        val url = WebUrl.parseOrNull(restModel.extras?.url) ?: return null

        return ShowShareDialog(url)
    }
}
