/*
 * Adapts a home section SKU into an add-to-cart source whose identity is just its sku and shop
 * ids, read from the wrapped entry.
 */
package gr.vallarel.addtocart.mvi

import io.SkuIdentity
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.section.ContentSectionSku

@Parcelize
internal class HomeSkuSource(
    val sku: ContentSectionSku,
    val position: Long? = null,
) : AddToCartSource(false), SkuIdentity {
    override val skuId
        get() = sku.skuId

    override val shopId
        get() = sku.shopId

    // Equal to any SkuIdentity that carries the same ids
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkuIdentity) return false
        return skuId == other.skuId && shopId == other.shopId
    }

    /**
     * Hashes the same two ids that equals compares, so position never affects equality or hashing.
     */
    override fun hashCode(): Int = shopId.hashCode() * 31 + skuId.hashCode()

    override fun toString(): String = "HomeSkuSource($skuId / $shopId)"
}
