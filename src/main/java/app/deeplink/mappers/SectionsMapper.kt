/*
 * Builds GoToSections from the action's extras, attributes and title, where only a parseable
 * extras.url is required and every other field has a fallback.
 */
package app.deeplink.mappers

import app.domain.util.orNullIfBlank
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.router.GoToSections
import vallarel.sdk.router.LoopbackUrlParams

internal object SectionsMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToSections? {
        // categoryId falls back to -1 and isStoreFront to false when absent; keywords stay null
        // when terms are absent, and null terms or null keyword conversions are skipped.
        return GoToSections(
            url = WebUrl.parseOrNull(restModel.extras?.url) ?: return null,
            isStoreFront = restModel.extras?.storefront == true,
            urlParams = restModel.extras?.urlParams?.let { LoopbackUrlParams(params = it) },
            categoryId = restModel.attributes?.id ?: -1,
            keywords = restModel.extras?.terms?.mapNotNull { it?.toListingKeyword() },
            title = restModel.title?.orNullIfBlank(),
        )
    }
}
