/*
 * A show-more row whose fields and parcel layout are title, screen, then an optional label, with
 * ParcelCreator reading them back in that order. It hands these values to SectionShowMoreItem with
 * hasSurfaceBackgroundColor set to false.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import gr.vallarel.ui.sku.vertical.SkuVerticalScreen

import vallarel.sdk.domain.entities.common.NonBlankString

data class SectionShowMoreSecondaryItem(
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

    class ParcelCreator : Parcelable.Creator<SectionShowMoreSecondaryItem> {
        /**
         * The label is read as nullable, matching the writeParcelable of a null label. Title and
         * screen must be present, or !! throws.
         */
        override fun createFromParcel(parcel: Parcel): SectionShowMoreSecondaryItem =
            SectionShowMoreSecondaryItem(
                sectionTitle = parcel.readString()!!,
                screen = parcel.readParcelable(SectionShowMoreSecondaryItem::class.java.classLoader)!!,
                showMoreLabel = parcel.readParcelable<NonBlankString>(
                    SectionShowMoreSecondaryItem::class.java.classLoader,
                ),
            )

        override fun newArray(size: Int): Array<SectionShowMoreSecondaryItem?> =
            Array(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionShowMoreSecondaryItem> = ParcelCreator()
    }
}
