package gr.vallarel.addtocart.mvi

import androidx.compose.runtime.Stable
import app.addtocart.CartItemIds
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.section.item.ContentSectionItemListingSku

/**
 * Represents an [AddToCartSource] that originates from a
 * [ContentSectionItemListingSku]
 *
 * @property sku a sku that appears on a content section listing
 */
@Parcelize
@Stable
data class ContentSectionListingSkuSource(
    val sku: ContentSectionItemListingSku,
    val cartId: Long? = null
) : AddToCartSource(), CartItemIds {
    /**
     * The sku's own id is the only source for skuId, so two sources over the same sku object share
     * it.
     */
    override val skuId: Long get() = sku.baseObjectId

    /**
     * Falls back to 0 when the sku has no first product, so every product-less sku shares one
     * productId.
     */
    override val productId: Long get() = sku.firstProduct?.baseObjectId ?: 0

    override fun matchesSource(other: AddToCartSource) = when {
        this === other -> true
        other !is ContentSectionListingSkuSource -> false
        else -> this == other && sku == other.sku && cartId == other.cartId
    }

    // Equal to any CartItemIds with the same ids whose sku context also matches
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartItemIds) return false
        // The sku context only matches when other is also a ContentSectionListingSkuSource; any
        // other CartItemIds compares against null.
        return skuId == other.skuId && productId == other.productId &&
            sku.skuContext == (other as? ContentSectionListingSkuSource)?.sku?.skuContext
    }

    /**
     * Uses only the two ids, so objects that equals treats as equal always hash alike, whatever
     * their sku context.
     */
    override fun hashCode(): Int = productId.hashCode() * 31 + skuId.hashCode()

    override fun toString(): String = "ContentSectionListingSkuSource($skuId / $productId)"
}
