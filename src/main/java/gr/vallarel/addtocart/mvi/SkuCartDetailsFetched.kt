/*
 * Parcelable action that carries the cart details fetched for an add-to-cart source.
 */
package gr.vallarel.addtocart.mvi

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.sku.SkuCartDetails

@Parcelize
class SkuCartDetailsFetched(
    private val source: AddToCartSource,
    val details: SkuCartDetails
) : AddToCartAction
