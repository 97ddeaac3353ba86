/*
 * Builds a cart route from two ids: one read from the extras' terms and one from the extras'
 * shopId; it never returns null.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.router.GoToCart

/**
 * Mapper that can map a [RestAction] to [GoToCart].
 */
object GoToCartMapper : ActionMapper {
    override fun map(restModel: RestAction): GoToCart {
        // Null terms are dropped and the first term keyed shop_id wins; with no such term this id
        // stays null.
        val shopId = restModel.extras?.terms
            ?.filterNotNull()
            ?.firstOrNull { it.key == "shop_id" }?.value?.toLong()

        return GoToCart(shopId, restModel.extras?.shopId)
    }
}
