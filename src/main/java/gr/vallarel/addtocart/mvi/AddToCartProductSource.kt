/*
 * Describes an add-to-cart source made of a product id, one SKU and optional context, sizes and
 * cart info, and reports its ids through CartItemIds. Syncability is taken from the SKU's
 * IS_SYNCABLE feature at construction. Equality and hashing use only the product and SKU ids,
 * while matchesSource compares every field. writeToParcel and createFromParcel must keep the same
 * field order.
 */
package gr.vallarel.addtocart.mvi

import android.os.Parcel
import android.os.Parcelable
import app.addtocart.CartItemIds
import java.util.Objects
import vallarel.sdk.domain.entities.product.ProductCartInfo
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.SkuContext

/**
 * Add-to-cart source backed by a product and one of its SKUs.
 */
data class AddToCartProductSource(
    override val productId: Long,
    val sku: Sku,
    val skuContext: SkuContext? = null,
    val sizes: List<Size> = emptyList(),
    val productCartInfo: ProductCartInfo? = null
) : AddToCartSource(sku.hasFeature(AbstractSku.AbstractSkuAttribute.IS_SYNCABLE)), CartItemIds {

    override val skuId: Long
        get() = this.sku.baseObjectId

    /**
     * Unlike equals, every constructor field must match, so two sources for the same SKU but with
     * different sizes or context do not match.
     */
    override fun matchesSource(other: AddToCartSource): Boolean {
        if (this === other) return true
        if (other !is AddToCartProductSource) return false

        return this == other &&
            productId == other.productId &&
            sku == other.sku &&
            skuContext == other.skuContext &&
            sizes == other.sizes &&
            productCartInfo == other.productCartInfo
    }

    // Any item ids pointing at the same SKU and product are considered equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartItemIds) return false
        return skuId == other.skuId && productId == other.productId
    }

    /**
     * Objects.hash gives 31 * (31 + hash(productId)) + hash(skuId); for productId 2 and skuId 5
     * that is 31 * 33 + 5 = 1028.
     */
    override fun hashCode(): Int {
        return Objects.hash(productId, skuId)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(productId)
        parcel.writeParcelable(sku, flags)
        parcel.writeParcelable(skuContext, flags)
        // The count goes first so the reader knows how many sizes follow; an empty list writes
        // just 0.
        parcel.writeInt(sizes.size)
        sizes.forEach { size -> parcel.writeParcelable(size, flags) }
        parcel.writeParcelable(productCartInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "AddToCartProductSource($skuId / $productId / $skuContext / ${sizes.size} / $productCartInfo)"
    }

    companion object CREATOR : Parcelable.Creator<AddToCartProductSource> {
        override fun createFromParcel(parcel: Parcel): AddToCartProductSource {
            // Named arguments are evaluated in the order written, which matches the write order:
            // id, SKU, context, size count and sizes, then cart info.
            return AddToCartProductSource(
                productId = parcel.readLong(),
                sku = parcel.readParcelable(AddToCartProductSource::class.java.classLoader)!!,
                skuContext = parcel.readParcelable(AddToCartProductSource::class.java.classLoader),
                sizes = mutableListOf<Size>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable(AddToCartProductSource::class.java.classLoader)!!)
                    }
                },
                productCartInfo = parcel.readParcelable(AddToCartProductSource::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<AddToCartProductSource?> {
            return arrayOfNulls(size)
        }
    }
}
