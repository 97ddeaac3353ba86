package gr.vallarel.addtocart.mvi

import androidx.compose.runtime.Stable
import app.addtocart.CartItemIds
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku

/**
 * Represents an [AddToCartSource] that originates from a
 * [ContentSectionItemSku][vallarel.sdk.domain.entities.section.item.ContentSectionItemSku]
 *
 * @property sku a sku that appears on a content section
 */
@Parcelize
@Stable
data class ContentSectionSkuSource(
    val sku: ContentSectionItemSku,
    val cartId: Long? = null
) : AddToCartSource(false), CartItemIds {
    override val skuId: Long get() = sku.baseObjectId

    /**
     * Taken from the sku directly, with no fallback needed here.
     */
    override val productId: Long get() = sku.firstProductId

    override fun matchesSource(other: AddToCartSource) = when {
        this === other -> true
        other !is ContentSectionSkuSource -> false
        else -> this == other && sku == other.sku && cartId == other.cartId
    }

    // Equal to any CartItemIds with the same sku and product ids
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartItemIds) return false
        // Any CartItemIds with matching ids is equal, even one of another source type, so these
        // sources can be looked up by ids alone.
        return skuId == other.skuId && productId == other.productId
    }

    /**
     * Built from the same two ids equals compares, keeping hashing consistent with equality.
     */
    override fun hashCode(): Int = productId.hashCode() * 31 + skuId.hashCode()

    override fun toString(): String = "ContentSectionSkuSource($skuId / $productId)"
}
