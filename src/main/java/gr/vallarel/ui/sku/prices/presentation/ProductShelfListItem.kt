/*
 * Holds a row of product boxes as a parcelable list item, each box paired with its add-to-cart
 * source. The list is flattened as a count followed by one serialized Pair per entry. The creator
 * reads the count first and then that many Pairs.
 */
package gr.vallarel.ui.sku.prices.presentation

import android.os.Parcel
import android.os.Parcelable
import gr.vallarel.addtocart.mvi.AddToCartProductSource
import vallarel.sdk.domain.entities.product.ProductBox

/**
 * A class that groups a list of [productBoxes]
 *
 * @property productBoxes list of [ProductBox] items, each with its add to cart source
 */

data class ProductShelfListItem(
    val productBoxes: List<Pair<ProductBox, AddToCartProductSource>>
) : ProductListItem() {

    /**
     * Fixed at -1 and not parceled. As a body property it is left out of equals and hashCode.
     */
    override var baseObjectId: Long = -1

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(productBoxes.size)
            for (pair in productBoxes) {
                writeSerializable(pair)
            }
        }
    }

    class ProductShelfListItemCreator : Parcelable.Creator<ProductShelfListItem> {
        override fun createFromParcel(input: Parcel): ProductShelfListItem {
            return input.run {
                val size = readInt()
                val tempList = ArrayList<Pair<ProductBox, AddToCartProductSource>>(size)
                repeat(size) {
                    @Suppress("UNCHECKED_CAST")
                    tempList.add(readSerializable() as Pair<ProductBox, AddToCartProductSource>)
                }
                ProductShelfListItem(tempList)
            }
        }

        override fun newArray(size: Int): Array<ProductShelfListItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductShelfListItem> = ProductShelfListItemCreator()
    }
}
