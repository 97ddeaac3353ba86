/*
 * Builds the groceries categories route from the extras' shop id and URL parameters.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToGroceriesCategories
import vallarel.sdk.router.LoopbackUrlParams

/**
 * Mapper for [GoToGroceriesCategories].
 */

object GoToGroceriesCategoriesMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToGroceriesCategories? {
        // The return inside the argument list exits map with null when shopId is missing; missing
        // urlParams become an empty map instead.
        return GoToGroceriesCategories(
            restModel.extras?.shopId ?: return null,
            LoopbackUrlParams(restModel.extras?.urlParams ?: emptyMap())
        )
    }
}
