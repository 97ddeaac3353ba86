/*
 * A link list item that also carries a count. It is flattened to a Parcel as title, screen and
 * count, and ParcelCreator rebuilds it by reading the same order. Parcel finds that creator
 * through the static CREATOR field.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import gr.vallarel.ui.sku.vertical.SkuVerticalScreen

/**
 * As a data class, its generated equals and hashCode also compare count and replace the ones in
 * SectionLinkItem.
 */
data class SectionLinkWithCountItem(
    override val title: String,
    override val screen: SkuVerticalScreen,
    val count: Int,
) : SectionLinkItem() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeParcelable(screen, flags)
        dest.writeInt(count)
    }

    class ParcelCreator : Parcelable.Creator<SectionLinkWithCountItem> {
        /**
         * Reading out of order would mix up fields, so this must mirror writeToParcel exactly; a
         * null title or screen makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): SectionLinkWithCountItem =
            SectionLinkWithCountItem(
                title = parcel.readString()!!,
                screen = parcel.readParcelable(SectionLinkWithCountItem::class.java.classLoader)!!,
                count = parcel.readInt(),
            )

        override fun newArray(size: Int): Array<SectionLinkWithCountItem?> =
            Array(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionLinkWithCountItem> = ParcelCreator()
    }
}
