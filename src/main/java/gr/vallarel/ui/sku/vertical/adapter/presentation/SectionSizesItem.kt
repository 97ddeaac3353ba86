/*
 * Holds a size chart and the selected sizes as one list item. writeToParcel writes the chart, then
 * the list length, then each size. ParcelCreator reads the chart, uses the length to read exactly
 * that many sizes, and builds the item.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.SizeChart

data class SectionSizesItem(
    val sizeChart: SizeChart,
    val selectedSizes: List<Size>,
) : SkuListItem() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(sizeChart, flags)
        // The count goes first so the reader knows how many sizes follow; for selected sizes [S,
        // M] the parcel holds the chart, 2, S, M, and for an empty list it holds the chart and 0.
        dest.writeInt(selectedSizes.size)
        selectedSizes.forEach { dest.writeParcelable(it, flags) }
    }

    class ParcelCreator : Parcelable.Creator<SectionSizesItem> {
        override fun createFromParcel(parcel: Parcel): SectionSizesItem {
            val sizeChart: SizeChart =
                parcel.readParcelable(SectionSizesItem::class.java.classLoader)!!

            val sizesSize: Int = parcel.readInt()
            // Pre-sized to the stored count. The elements are typed nullable because
            // readParcelable returns Size?.
            val sizes = ArrayList<Size?>(sizesSize)
            for (i in 0 until sizesSize) {
                sizes.add(parcel.readParcelable<Size>(SectionSizesItem::class.java.classLoader))
            }

            // Cast to List<Size> without checking its entries.
            @Suppress("UNCHECKED_CAST")
            return SectionSizesItem(
                sizeChart = sizeChart,
                selectedSizes = sizes as List<Size>,
            )
        }

        override fun newArray(size: Int): Array<SectionSizesItem?> =
            Array(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionSizesItem> = ParcelCreator()
    }
}
