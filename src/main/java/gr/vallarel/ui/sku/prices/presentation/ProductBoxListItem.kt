/*
 * Wraps one product box and its add-to-cart source as a parcelable list item. writeToParcel and
 * the nested creator must keep the same field order, with the box first.
 */
package gr.vallarel.ui.sku.prices.presentation

import android.os.Parcel
import android.os.Parcelable
import gr.vallarel.addtocart.mvi.AddToCartProductSource
import vallarel.sdk.domain.entities.product.ProductBox

/**
 * A class that groups a [ProductBox]
 *
 * @param productBox [ProductBox] item
 */

data class ProductBoxListItem(
    val productBox: ProductBox,
    val addToCartSource: AddToCartProductSource
) : ProductListItem() {

    /**
     * This is a body property, so the data class equals and hashCode ignore it, and it is not
     * parceled. A rebuilt item takes productBox.id again.
     */
    override var baseObjectId: Long = productBox.id

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(productBox, flags)
        dest.writeParcelable(addToCartSource, flags)
    }

    class ProductBoxListItemCreator : Parcelable.Creator<ProductBoxListItem> {
        override fun createFromParcel(input: Parcel): ProductBoxListItem {
            // The !! throws if either parcelable is read back as null.
            return ProductBoxListItem(
                input.readParcelable<ProductBox>(ProductBoxListItem::class.java.classLoader)!!,
                input.readParcelable<AddToCartProductSource>(ProductBoxListItem::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ProductBoxListItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductBoxListItem> = ProductBoxListItemCreator()
    }
}
