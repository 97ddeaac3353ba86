/*
 * Builds the SKU recommendations route from the attributes id and the recommendations title and
 * type in the extras; it returns null when any of the three is missing.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.sku.recommendations.RecommendationsTitle
import vallarel.sdk.domain.entities.sku.recommendations.RecommendationsType
import vallarel.sdk.router.GoToSkuRecommendations

/**
 *  Mapper that converts a [RestAction] to [GoToSkuRecommendations].
 */
internal object GoToSkuRecommendationsMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToSkuRecommendations? {
        val skuId = restModel.attributes?.id ?: return null
        val title = restModel.extras?.recommendationsTitle ?: return null
        val type = restModel.extras?.recommendationsType ?: return null
        // The title and type go through their validate functions before the route is built, so the
        // raw extras values are not passed on directly.
        return GoToSkuRecommendations(
            skuId,
            RecommendationsTitle.validate(title),
            RecommendationsType.validate(type),
        )
    }
}
