package app.content

import vallarel.sdk.domain.entities.cart.CartLineQuantity

/**
 * Event to update the cart quantity (increase or decrease) of loaded skus on the listing.
 * @param skuIdsInCart The cart quantities of the skus that will be updated, keyed by sku id.
 */
data class UpdateCartQuantityOfListingSkus(val skuIdsInCart: Map<Long, CartLineQuantity>) :
    SectionsEffect
