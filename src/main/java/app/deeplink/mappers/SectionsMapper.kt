package app.deeplink.mappers

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.router.GoToSections
import vallarel.sdk.router.LoopbackUrlParams

/**
 * Needs a parseable extras.url; every other field is optional.
 */
internal object SectionsMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToSections? {
        return GoToSections(
            rootUrl = WebUrl.parseOrNull(restModel.extras?.url) ?: return null,
            isCached = restModel.extras?.flag == true,
            params = restModel.extras?.urlParams?.let { LoopbackUrlParams(map = it) },
            layerId = restModel.attributes?.id ?: -1,
            listOfKeywords = restModel.extras?.terms?.mapNotNull { it?.toListingKeyword() },
            title = restModel.title?.orNullIfBlank(),
            toolbar = null,
        )
    }
}
