/*
 * A show-more row that passes its title, screen and optional label up to SectionShowMoreItem, with
 * hasSurfaceBackgroundColor fixed to false. writeToParcel writes the title, screen and label in
 * that order, and ParcelCreator reads them back in the same order. CREATOR exposes that creator to
 * Parcel.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import gr.vallarel.ui.sku.vertical.SkuVerticalScreen

import vallarel.sdk.domain.entities.common.NonBlankString

data class SectionShowMorePrimaryItem(
    override val sectionTitle: String,
    override val screen: SkuVerticalScreen,
    override val showMoreLabel: NonBlankString?,
) : SectionShowMoreItem(
    sectionTitle = sectionTitle,
    screen = screen,
    hasSurfaceBackgroundColor = false,
    showMoreLabel = showMoreLabel,
) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sectionTitle)
        dest.writeParcelable(screen, flags)
        dest.writeParcelable(showMoreLabel, flags)
    }

    class ParcelCreator : Parcelable.Creator<SectionShowMorePrimaryItem> {
        /**
         * Only the label may come back null, and a missing title or screen makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): SectionShowMorePrimaryItem =
            SectionShowMorePrimaryItem(
                sectionTitle = parcel.readString()!!,
                screen = parcel.readParcelable(SectionShowMorePrimaryItem::class.java.classLoader)!!,
                showMoreLabel = parcel.readParcelable<NonBlankString>(
                    SectionShowMorePrimaryItem::class.java.classLoader,
                ),
            )

        override fun newArray(size: Int): Array<SectionShowMorePrimaryItem?> =
            Array(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionShowMorePrimaryItem> = ParcelCreator()
    }
}
