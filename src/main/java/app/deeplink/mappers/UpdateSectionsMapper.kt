/*
 * Maps an action to UpdateSections for its url, or to null when the url does not parse as a
 * WebUrl.
 */
package app.deeplink.mappers

import vallarel.sdk.action.UpdateSections
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.WebUrl

object UpdateSectionsMapper : ActionMapper {
    override fun map(restModel: RestAction) =
        WebUrl.parseOrNull(restModel.url)?.let {
            UpdateSections(it)
        }
}
