/*
 * Builds ReplaceContent from extras.url rather than the top-level url; a url rejected by
 * WebUrl.parseOrNull gives null.
 */
package app.deeplink.mappers

import vallarel.sdk.action.ReplaceContent
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.WebUrl

object ReplaceContentMapper : ActionMapper {
    override fun map(restModel: RestAction): ReplaceContent? {
        val url = WebUrl.parseOrNull(restModel.extras?.url) ?: return null

        return ReplaceContent(url)
    }
}
