/*
 * Holds a sponsorship banner's images, tracking URLs, optional badge and image-driven flag, and
 * moves them through a Parcel. writeToParcel and createFromParcel handle the fields in one fixed
 * order: image count, each image, impression URL, click URL, badge, flag. Changing one side
 * without the other misreads every later field.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.SponsorshipImage
import vallarel.sdk.domain.entities.common.ThemedBadge

data class SectionSponsorshipBannerItem(
    val images: List<SponsorshipImage>,
    val impressionUrl: String,
    val clickUrl: String,
    val advertisingBadge: ThemedBadge?,
    val isImageDrivenSku: Boolean
) : SkuListItem() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many images follow; an empty list writes 0
        // and no images.
        dest.writeInt(images.size)
        images.forEach { dest.writeParcelable(it, flags) }
        dest.writeString(impressionUrl)
        dest.writeString(clickUrl)
        dest.writeParcelable(advertisingBadge, flags)
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any non-zero
        // value as true.
        dest.writeInt(if (isImageDrivenSku) 1 else 0)
    }

    class ParcelCreator : Parcelable.Creator<SectionSponsorshipBannerItem> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SectionSponsorshipBannerItem {
            val imagesSize = parcel.readInt()
            val images = ArrayList<SponsorshipImage?>(imagesSize).apply {
                repeat(imagesSize) {
                    add(parcel.readParcelable<SponsorshipImage>(SectionSponsorshipBannerItem::class.java.classLoader))
                }
            }
            return SectionSponsorshipBannerItem(
                images as List<SponsorshipImage>,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(SectionSponsorshipBannerItem::class.java.classLoader),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SectionSponsorshipBannerItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionSponsorshipBannerItem> = ParcelCreator()
    }
}
