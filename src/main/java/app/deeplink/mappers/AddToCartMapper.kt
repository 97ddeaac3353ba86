/*
 * Maps any rest action to the add-to-cart action, ignoring its payload.
 */
package app.deeplink.mappers

import vallarel.sdk.action.AddToCart
import vallarel.sdk.data.rest.model.actions.RestAction

internal object AddToCartMapper : ActionMapper {
    override fun map(restModel: RestAction): AddToCart = AddToCart
}
