/*
 * A link list item with only a title and a screen. It is written to a Parcel in that order and
 * read back in the same order by ParcelCreator, which CREATOR exposes.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import gr.vallarel.ui.sku.vertical.SkuVerticalScreen

/**
 * A plain class rather than a data class, so its equality comes from SectionLinkItem and uses only
 * title and screen.
 */
class SectionLinkWithoutCountItem(
    override val title: String,
    override val screen: SkuVerticalScreen,
) : SectionLinkItem() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeParcelable(screen, flags)
    }

    class ParcelCreator : Parcelable.Creator<SectionLinkWithoutCountItem> {
        /**
         * A null title or a screen that cannot be read makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): SectionLinkWithoutCountItem =
            SectionLinkWithoutCountItem(
                title = parcel.readString()!!,
                screen = parcel.readParcelable(SectionLinkWithoutCountItem::class.java.classLoader)!!,
            )

        override fun newArray(size: Int): Array<SectionLinkWithoutCountItem?> =
            Array(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionLinkWithoutCountItem> = ParcelCreator()
    }
}
