package sku.sizes.addtocart.uimodel

import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.ui.sku.sizes.addtocart.model.SkuSizesOpeningSource
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.SkuCartDetails

/**
 * What the size picker can do with the size that was fetched last.
 */
sealed interface SizesState {
    /** Nothing to add yet (no size fetched, or the last fetch failed). */
    object Idle : SizesState

    /** The sku's sizes are sold only in shops, not online. */
    object Unavailable : SizesState

    /** [selection] can be added to the cart for [source]. */
    class AddToCartAction(val selection: Size, val source: AddToCartSource) : SizesState
}

/**
 * The add-to-cart state of [selectedSize]: the chart's own form of the size when the details'
 * chart holds it.
 */
internal fun create(
    openingSource: SkuSizesOpeningSource,
    skuCartDetails: SkuCartDetails,
    selectedSize: Size,
): SizesState = SizesState.AddToCartAction(
    selection = skuCartDetails.sizeChart?.sizes?.sizes?.firstOrNull { it.value == selectedSize.value } ?: selectedSize,
    source = openingSource.addToCartSkuSource,
)
