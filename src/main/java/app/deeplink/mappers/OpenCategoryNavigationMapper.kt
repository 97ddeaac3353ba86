package app.deeplink.mappers

import vallarel.sdk.action.OpenCategoryNavigation
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * Mapper that converts a [RestAction] to [OpenCategoryNavigation].
 */
object OpenCategoryNavigationMapper : ActionMapper {
    /**
     * A url that WebUrl.parseOrNull cannot read gives null instead of a navigation action.
     */
    override fun map(restModel: RestAction): OpenCategoryNavigation? =
        WebUrl.parseOrNull(restModel.url)?.let(::OpenCategoryNavigation)
}
