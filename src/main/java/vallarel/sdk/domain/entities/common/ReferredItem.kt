/*
 * Identifies an item by a base object id, a product id and a ProductKind, with an optional image.
 * Instances are built only through the companion factories, one per kind, and are parceled by
 * writeTo and fromParcel, which must keep the same field order.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

import app.domain.util.ProductKind

import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.media.UrlImage

class ReferredItem private constructor(
    override val baseObjectId: Long,
    val productId: Long,
    val refersTo: ProductKind,
    val image: UrlImage?,
) : BaseObject {

    val hasImage: Boolean
        get() = image != null

    override fun describeContents(): Int = 0

    /**
     * Equality and hash use only baseObjectId and productId, so two items differing just in kind
     * or image compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ReferredItem

        if (baseObjectId != other.baseObjectId) return false
        if (productId != other.productId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = baseObjectId.hashCode()
        result = 31 * result + productId.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeTo(this, dest, flags)
    }

    companion object {
        fun forSingleProduct(skuId: Long, productId: Long, image: UrlImage?): ReferredItem =
            ReferredItem(skuId, productId, ProductKind.SINGLE_PRODUCT, image)

        fun forMarketplaceProduct(
            skuId: Long,
            productId: Long,
            image: UrlImage?,
        ): ReferredItem = ReferredItem(skuId, productId, ProductKind.MARKETPLACE_PRODUCT, image)

        /**
         * The factory passes -1 as the product id for SKU items; the sku id becomes baseObjectId.
         */
        fun forSku(skuId: Long, image: UrlImage?): ReferredItem =
            ReferredItem(skuId, -1, ProductKind.SKU, image)

        /**
         * The image comes back null when none was written.
         */
        fun fromParcel(parcel: Parcel): ReferredItem =
            ReferredItem(
                baseObjectId = parcel.readLong(),
                productId = parcel.readLong(),
                refersTo = ProductKind.entries[parcel.readInt()],
                image = parcel.readParcelable<UrlImage>(UrlImage::class.java.classLoader),
            )

        /**
         * The kind is stored by ordinal, so fromParcel maps it back through ProductKind.entries;
         * writer and reader must see the same constant order, and an out-of-range int throws.
         */
        fun writeTo(dest: ReferredItem, out: Parcel, flags: Int) {
            out.writeLong(dest.baseObjectId)
            out.writeLong(dest.productId)
            out.writeInt(dest.refersTo.ordinal)
            out.writeParcelable(dest.image, flags)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ReferredItem> = object : Parcelable.Creator<ReferredItem> {
            override fun newArray(size: Int): Array<ReferredItem?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: Parcel): ReferredItem = fromParcel(parcel)
        }
    }
}
