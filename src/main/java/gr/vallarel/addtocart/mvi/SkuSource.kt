/*
 * Identifies the SKU that an add-to-cart action targets. It takes its syncable flag from the SKU's
 * features and exposes SKU and product ids through CartItemIds. Equality checks the ids and SKU
 * context but ignores cart id, while matchesSource also requires the same SKU and cart id.
 */
package gr.vallarel.addtocart.mvi

import app.addtocart.CartItemIds
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.sku.Sku

@Parcelize
class SkuSource(val sku: Sku, val cartId: Long? = null, private val givenProductId: Long? = null) : AddToCartSource(
    isSyncable = sku.hasFeature(AbstractSku.AbstractSkuAttribute.IS_SYNCABLE)
), CartItemIds {
    override val skuId get() = sku.baseObjectId

    // Falls back to the buy box product, then the first product, when no product id was given.
    override val productId: Long get() {
        if (givenProductId != null) {
            return givenProductId
        }
        if (sku.buyBox != null) {
            return sku.buyBox!!.productId
        }
        if (sku.firstProduct != null) {
            return sku.firstProduct!!.id
        }
        // Returns 0 only when there is no given id, no buy box and no first product.
        return 0
    }

    override fun matchesSource(other: AddToCartSource): Boolean =
        this === other || (other is SkuSource && this == other && sku == other.sku && cartId == other.cartId)

    override fun equals(other: Any?) =
        this === other || (other is CartItemIds && skuId == other.skuId && productId == other.productId
                && sku.skuContext == (other as? SkuSource)?.sku?.skuContext)

    override fun hashCode(): Int {
        // Hashes only the two ids that equals always checks, which keeps equal objects with equal
        // hashes.
        var result = productId.hashCode()
        result = 31 * result + skuId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SkuSource($skuId / $productId)"
    }
}
