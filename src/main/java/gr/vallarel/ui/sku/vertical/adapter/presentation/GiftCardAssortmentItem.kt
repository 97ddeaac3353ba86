/*
 * Wraps a list of Assortment values as one gift card SKU list item and parcels it as a count
 * followed by each element. createFromParcel must read in the order writeToParcel writes: the size
 * int first, then exactly that many parcelables.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.assortment.Assortment

data class GiftCardAssortmentItem(
    @get:JvmName("assortments")
    val assortments: List<Assortment>,
) : SkuListItem(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For two assortments the parcel holds the int 2 and then two parcelables; the reader uses
        // this count to size its list and drive its loop.
        dest.writeInt(assortments.size)
        for (assortment in assortments) {
            dest.writeParcelable(assortment, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftCardAssortmentItem> =
            object : Parcelable.Creator<GiftCardAssortmentItem> {
                override fun createFromParcel(parcel: Parcel): GiftCardAssortmentItem {
                    val size = parcel.readInt()
                    val assortments = ArrayList<Assortment?>(size)
                    for (i in 0 until size) {
                        assortments.add(parcel.readParcelable(GiftCardAssortmentItem::class.java.classLoader))
                    }
                    @Suppress("UNCHECKED_CAST")
                    return GiftCardAssortmentItem(assortments as List<Assortment>)
                }

                override fun newArray(size: Int): Array<GiftCardAssortmentItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
