/*
 * Carries one product-cards entry for a price list with an identifier and a sponsored flag, and
 * flattens it into a Parcel and back; writeToParcel and CREATOR must agree on the order: long
 * identifier, cards, then the flag.
 */
package gr.vallarel.ui.sku.prices.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.product.ProductCards

data class ProductCardListItem(override var baseObjectId: Long = -1,
                               val cards: ProductCards,
                               val isSponsored: Boolean) : ProductListItem() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeParcelable(cards, flags)
        // The flag travels as an int, 1 or 0.
        dest.writeInt((if (isSponsored) 1 else 0))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCardListItem> = object : Parcelable.Creator<ProductCardListItem> {
            override fun createFromParcel(parcel: Parcel): ProductCardListItem {
                // Reads in write order; a null cards value makes the !! throw, and any nonzero int
                // reads back as sponsored.
                return ProductCardListItem(
                        parcel.readLong(),
                        parcel.readParcelable<ProductCards>(ProductCardListItem::class.java.classLoader)!!,
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ProductCardListItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
