package gr.vallarel.addtocart.mvi

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.sku.AddToCartParams

/**
 * Add-to-cart source for an SKU whose info is already available
 * in the form of [AddToCartParams].
 */
@Parcelize
internal class SkuBundleSource(
    val addToCartParams: AddToCartParams,
) : AddToCartSource() {
    /**
     * Compares by the params alone, so two separately built sources carrying equal params are
     * treated as the same source.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkuBundleSource) return false
        return addToCartParams == other.addToCartParams
    }

    override fun hashCode(): Int = addToCartParams.hashCode()

    /**
     * Prints no params, so logs show only the type.
     */
    override fun toString(): String = "SkuBundleSource()"
}
