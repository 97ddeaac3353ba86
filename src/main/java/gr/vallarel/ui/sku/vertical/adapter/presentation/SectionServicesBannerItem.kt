/*
 * Carries the services banner section of the vertical product list and packs it into and out of a
 * Parcel by hand. writeToParcel and createFromParcel must keep the same field order. The bullet
 * list is written as a count followed by its items.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.cart.FooterNote
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.media.UrlImage

data class SectionServicesBannerItem(
    val title: NonBlankString,
    val iconUrl: UrlImage,
    val subtitle: NonBlankString,
    val bulletList: List<NonBlankString>,
    val footerNote: FooterNote?,
    val themedBadge: ThemedBadge?
) : SkuListItem() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(iconUrl, flags)
        parcel.writeParcelable(subtitle, flags)
        // The count tells the reader how many bullet entries to read back; an empty list writes
        // only 0.
        parcel.writeInt(bulletList.size)
        bulletList.forEach {
            parcel.writeParcelable(it, flags)
        }
        // These nullable fields may be written as null and are read back without !!.
        parcel.writeParcelable(footerNote, flags)
        parcel.writeParcelable(themedBadge, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SectionServicesBannerItem> {
        override fun createFromParcel(parcel: Parcel): SectionServicesBannerItem {
            // Each !! throws if a required field reads back null, and the item's class loader
            // resolves the stored Parcelable classes.
            return SectionServicesBannerItem(
                title = parcel.readParcelable<NonBlankString>(SectionServicesBannerItem::class.java.classLoader)!!,
                iconUrl = parcel.readParcelable(SectionServicesBannerItem::class.java.classLoader)!!,
                subtitle = parcel.readParcelable<NonBlankString>(SectionServicesBannerItem::class.java.classLoader)!!,
                bulletList = parcel.run {
                    val size = parcel.readInt()
                    // The list is pre-sized with the count read just above, which is non-negative
                    // when the parcel came from writeToParcel.
                    val tmpBulletList = ArrayList<NonBlankString>(size)
                    for (i in 0 until size) {
                        tmpBulletList.add(readParcelable<NonBlankString>(SectionServicesBannerItem::class.java.classLoader)!!)
                    }
                    tmpBulletList
                },
                footerNote = parcel.readParcelable(SectionServicesBannerItem::class.java.classLoader),
                themedBadge = parcel.readParcelable(SectionServicesBannerItem::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SectionServicesBannerItem?> {
            return arrayOfNulls(size)
        }
    }
}
