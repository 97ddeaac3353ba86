/*
 * Builds a PartialUpdateSection action from the URL in a REST action's extras, returning null when
 * the URL is absent or WebUrl cannot parse it.
 */
package app.deeplink.mappers

import vallarel.sdk.action.PartialUpdateSection
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.WebUrl

internal object PartialUpdateSectionMapper : ActionMapper {
    override fun map(restModel: RestAction): PartialUpdateSection? {
        val remoteSectionUrl = WebUrl.parseOrNull(restModel.extras?.url) ?: return null

        return PartialUpdateSection(remoteSectionUrl)
    }
}
