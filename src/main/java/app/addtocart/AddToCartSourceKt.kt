/*
 * Reads cart-related values from any AddToCartSource by switching on its concrete subtype and
 * reaching into that subtype's own data: sku, marketplaceProduct or productCartInfo. Subtypes not
 * matched by a branch fall back to null, zero, or a state holding only the caption. Nothing is
 * stored or shared. Each call only reads its receiver, so these members can be called in any
 * order.
 */
package app.addtocart

import gr.vallarel.addtocart.mvi.AddToCartMarketplaceProductSource
import gr.vallarel.addtocart.mvi.AddToCartProductSource
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.addtocart.mvi.ContentSectionListingSkuSource
import gr.vallarel.addtocart.mvi.ContentSectionSkuSource
import gr.vallarel.addtocart.mvi.RenderedForTheFirstTime
import gr.vallarel.addtocart.mvi.SkuSource

import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.sku.SkuContext

/**
 * Only the three SKU-based sources carry a cart id. Product sources, marketplace sources and any
 * other subtype reach the else branch and yield null.
 */
val AddToCartSource.cartId: Long?
    get() =
        when (this) {
            is SkuSource -> this.cartId
            is ContentSectionListingSkuSource -> this.cartId
            is ContentSectionSkuSource -> this.cartId
            else -> null
        }

/**
 * ContentSectionSkuSource reads a single sku.image, while the other matched sources take the main
 * entry of an images collection. Any unmatched subtype has no image.
 */
val AddToCartSource.image: UrlImage?
    get() =
        when (this) {
            is SkuSource -> this.sku.skuImages.main
            is ContentSectionListingSkuSource -> this.sku.skuImages.main
            is ContentSectionSkuSource -> this.sku.image
            is AddToCartMarketplaceProductSource -> this.marketplaceProduct.images.main
            is AddToCartProductSource -> this.sku.skuImages.main
            else -> null
        }

/**
 * Missing quantity data counts as 0. ContentSectionListingSkuSource reads cartLineQuantity rather
 * than quantity, so its result depends only on cartLineQuantity. Marketplace sources hit the else
 * branch and always give 0.
 */
val AddToCartSource.quantity: Int
    get() =
        when (this) {
            is ContentSectionSkuSource -> sku.quantity?.current ?: 0
            is ContentSectionListingSkuSource -> sku.cartLineQuantity?.current ?: 0
            is SkuSource -> sku.quantity?.current ?: 0
            is AddToCartProductSource -> productCartInfo?.quantity?.current ?: 0
            else -> 0
        }

/**
 * AddToCartProductSource uses its own skuContext member rather than one on sku.
 * ContentSectionSkuSource and marketplace sources give null.
 */
val AddToCartSource.skuContext: SkuContext?
    get() =
        when (this) {
            is AddToCartProductSource -> skuContext
            is ContentSectionListingSkuSource -> sku.skuContext
            is SkuSource -> sku.skuContext
            else -> null
        }

/**
 * Builds the initial render state from the same quantity fields that quantity reads. A null
 * quantity object means 0 and not at maximum, because == true treats a null isMaximumReached as
 * false. Marketplace and other sources set only the caption and leave the remaining fields at
 * RenderedForTheFirstTime's defaults. A null caption passes through orEmpty. Example: a SkuSource
 * whose quantity has current 3 and isMaximumReached null yields quantity 3 and
 * hasReachedMaxQuantity false.
 */
fun AddToCartSource.renderedForTheFirstTime(caption: String?): RenderedForTheFirstTime =
    when (this) {
        is ContentSectionSkuSource ->
            RenderedForTheFirstTime(
                quantityCaption = caption.orEmpty(),
                quantity = sku.quantity?.current ?: 0,
                hasReachedMaxQuantity = sku.quantity?.isMaximumReached == true,
            )
        is ContentSectionListingSkuSource ->
            RenderedForTheFirstTime(
                quantityCaption = caption.orEmpty(),
                quantity = sku.cartLineQuantity?.current ?: 0,
                hasReachedMaxQuantity = sku.cartLineQuantity?.isMaximumReached == true,
            )
        is SkuSource ->
            RenderedForTheFirstTime(
                quantityCaption = caption.orEmpty(),
                quantity = sku.quantity?.current ?: 0,
                hasReachedMaxQuantity = sku.quantity?.isMaximumReached == true,
            )
        is AddToCartProductSource ->
            RenderedForTheFirstTime(
                quantityCaption = caption.orEmpty(),
                quantity = productCartInfo?.quantity?.current ?: 0,
                hasReachedMaxQuantity = productCartInfo?.quantity?.isMaximumReached == true,
            )
        is AddToCartMarketplaceProductSource ->
            RenderedForTheFirstTime(
                quantityCaption = caption.orEmpty(),
            )
        else ->
            RenderedForTheFirstTime(
                quantityCaption = caption.orEmpty(),
            )
    }
