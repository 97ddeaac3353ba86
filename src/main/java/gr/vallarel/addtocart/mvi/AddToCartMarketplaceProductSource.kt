/*
 * Wraps a marketplace product as an add-to-cart source and exposes its SKU and product ids through
 * CartItemIds. Equality and hashing use only those two ids, while matchesSource also requires an
 * equal product. Parcelling stores just the product and rebuilds the source from it.
 */
package gr.vallarel.addtocart.mvi

import android.os.Parcel
import android.os.Parcelable
import app.addtocart.CartItemIds
import vallarel.sdk.domain.entities.marketplace.MarketplaceProduct

/**
 * Add-to-cart source backed by a marketplace product.
 */
data class AddToCartMarketplaceProductSource(
    val marketplaceProduct: MarketplaceProduct
) : AddToCartSource(), CartItemIds {

    override val skuId: Long
        get() = marketplaceProduct.skuId

    override val productId: Long
        get() = marketplaceProduct.id

    /**
     * Stricter than equals: after the id check it also needs an equal marketplaceProduct, and any
     * other source type never matches.
     */
    override fun matchesSource(other: AddToCartSource): Boolean {
        if (this === other) return true
        if (other !is AddToCartMarketplaceProductSource) return false
        return this == other && marketplaceProduct == other.marketplaceProduct
    }

    // Any item ids pointing at the same SKU and product are considered equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartItemIds) return false
        return skuId == other.skuId && productId == other.productId
    }

    /**
     * Built from the same two ids that equals compares; for productId 2 and skuId 5 this gives 2 *
     * 31 + 5 = 67.
     */
    override fun hashCode(): Int {
        return productId.hashCode() * 31 + skuId.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(marketplaceProduct, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "AddToCartMarketplaceProductSource($skuId / $productId)"
    }

    companion object CREATOR : Parcelable.Creator<AddToCartMarketplaceProductSource> {
        override fun createFromParcel(parcel: Parcel): AddToCartMarketplaceProductSource {
            // The !! throws if the parcel held a null product, so this reads only what
            // writeToParcel above wrote.
            return AddToCartMarketplaceProductSource(
                parcel.readParcelable(AddToCartMarketplaceProductSource::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<AddToCartMarketplaceProductSource?> {
            return arrayOfNulls(size)
        }
    }
}
