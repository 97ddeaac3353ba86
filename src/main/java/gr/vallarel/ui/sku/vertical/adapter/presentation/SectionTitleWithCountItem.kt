/*
 * Section title item with a count, show-all and divider flags and the owning SkuVerticalScreen,
 * passed through a Parcel field by field. The write and read sides use the same order, title,
 * count, showAll, showDivider, screen, and must stay in step.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import gr.vallarel.ui.sku.vertical.SkuVerticalScreen

data class SectionTitleWithCountItem(
    override val title: String,
    val count: Int,
    val showAll: Boolean,
    val showDivider: Boolean,
    val screen: SkuVerticalScreen
) : SectionTitleItem() {
    class ParcelCreator : Parcelable.Creator<SectionTitleWithCountItem> {
        override fun createFromParcel(parcel: Parcel): SectionTitleWithCountItem {
            val title = parcel.readString()!!
            val count = parcel.readInt()
            // Each flag comes back as true for any non-zero int; writeToParcel only writes 1 or 0.
            val showAll = parcel.readInt() != 0
            val showDivider = parcel.readInt() != 0
            // A screen that was written as null makes the !! throw here.
            val screen = parcel.readParcelable<SkuVerticalScreen>(SectionTitleWithCountItem::class.java.classLoader)!!
            return SectionTitleWithCountItem(title, count, showAll, showDivider, screen)
        }

        override fun newArray(size: Int): Array<SectionTitleWithCountItem?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(count)
        dest.writeInt(if (showAll) 1 else 0)
        dest.writeInt(if (showDivider) 1 else 0)
        dest.writeParcelable(screen, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionTitleWithCountItem> = ParcelCreator()
    }
}
