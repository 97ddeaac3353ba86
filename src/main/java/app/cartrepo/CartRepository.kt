/*
 * Declares the suspend operations for reading and changing the cart, keyed by an AddToCartSource
 * or a CartLineItem; each returns a Result that holds either the updated CartState with its
 * response metadata or an ApiException, so callers handle both outcomes through one return value.
 */
package app.cartrepo

import app.cart.checkout.CartState
import app.api.ApiException
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.addtocart.mvi.AssortmentsFilled
import result.Result
import vallarel.sdk.domain.entities.cart.CartLineItem
import vallarel.sdk.domain.entities.sizes.Size
import app.domain.util.DataWithMeta

/**
 * Cart operations: adding items, changing quantities and removing line items.
 */
interface CartRepository {

    suspend fun fetchCart(source: AddToCartSource): Result<DataWithMeta<CartState>, ApiException>

    suspend fun addToCartWithAssortments(
        source: AddToCartSource,
        assortmentsFilled: AssortmentsFilled,
    ): Result<DataWithMeta<CartState>, ApiException>

    suspend fun addToCartWithSize(
        source: AddToCartSource,
        size: Size,
    ): Result<DataWithMeta<CartState>, ApiException>

    /**
     * Adds the item described by the source alone, with no size or assortment choice; the two
     * methods above extend this with those choices.
     */
    suspend fun addToCart(
        source: AddToCartSource,
    ): Result<DataWithMeta<CartState>, ApiException>

    suspend fun updateQuantity(
        source: AddToCartSource,
        lineItem: CartLineItem,
        newQuantity: Int,
    ): Result<DataWithMeta<CartState>, ApiException>

    suspend fun removeLineItem(
        lineItem: CartLineItem,
    ): Result<DataWithMeta<CartState>, ApiException>
}
