/*
 * Carries one product-cards entry for the vertical SKU list with its chosen sizes and a sponsored
 * flag, and flattens it into a Parcel and back. The layout is cards, a size count, that many
 * sizes, then the flag as 1 or 0, and createFromParcel must read it in exactly that order.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.product.ProductCards
import vallarel.sdk.domain.entities.sizes.Size

data class ProductCardsItem(val productCards: ProductCards,
                            val selectedSizes: List<Size>,
                            val isSponsored: Boolean = false) : SkuListItem() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(productCards, flags)
        dest.writeInt(selectedSizes.size)
        // Three sizes write the int 3 then three parcelables; an empty list writes only 0.
        selectedSizes.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt((if (isSponsored) 1 else 0))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCardsItem> = object : Parcelable.Creator<ProductCardsItem> {
            override fun createFromParcel(parcel: Parcel): ProductCardsItem {
                val productCards: ProductCards = parcel.readParcelable(ProductCardsItem::class.java.classLoader)!!
                val sizesCount = parcel.readInt()
                val selectedSizes: MutableList<Size> = ArrayList(sizesCount)

                // The count decides how many sizes are read; a null size makes the !! throw.
                repeat(sizesCount) {
                    selectedSizes.add(parcel.readParcelable(ProductCardsItem::class.java.classLoader)!!)
                }

                val isSponsored = parcel.readInt() != 0
                return ProductCardsItem(productCards, selectedSizes, isSponsored)
            }

            override fun newArray(size: Int): Array<ProductCardsItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
