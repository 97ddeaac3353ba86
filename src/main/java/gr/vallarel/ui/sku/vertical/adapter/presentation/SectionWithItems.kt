/*
 * Groups a SkuScreenLayout with a nested list of SkuListItem children and writes the whole tree to
 * a Parcel. Each child is written with writeParcelable, so its own writeToParcel and CREATOR run,
 * and a SectionWithItems child nests recursively.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.sku.SkuScreenLayout

data class SectionWithItems(
    val screenLayout: SkuScreenLayout,
    val items: List<SkuListItem>
) : SkuListItem() {

    class ParcelCreator : Parcelable.Creator<SectionWithItems> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SectionWithItems {
            val component = parcel.readParcelable<SkuScreenLayout>(SectionWithItems::class.java.classLoader)!!
            // The layout comes first, then the child count, matching writeToParcel. The count
            // decides how many readParcelable calls follow.
            val itemsSize = parcel.readInt()
            val items = ArrayList<SkuListItem?>(itemsSize).apply {
                repeat(itemsSize) {
                    this.add(parcel.readParcelable<SkuListItem>(SectionWithItems::class.java.classLoader))
                }
            }
            // The cast to a non-null list relies on no child having been written as null.
            return SectionWithItems(component, items as List<SkuListItem>)
        }

        override fun newArray(size: Int): Array<SectionWithItems?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(screenLayout, flags)
        dest.writeInt(items.size)
        items.forEach { dest.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionWithItems> = ParcelCreator()
    }
}
