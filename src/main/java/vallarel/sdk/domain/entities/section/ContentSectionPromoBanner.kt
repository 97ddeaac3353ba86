/*
 * Holds a promo banner section (an id, a list of banner items and optional campaign tracking) and
 * converts it to and from an Android Parcel. The items are written as a count followed by each
 * item's inline bytes, then the tracking goes through writeParcelable. PromoBannerCreator reads
 * the same order and lets the tracking come back as null.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.PromoBannerSectionItem
import vallarel.sdk.domain.entities.impressions.CampaignTracking

data class ContentSectionPromoBanner(
    override val id: String,
    override val items: List<PromoBannerSectionItem>,
    val campaignTracking: CampaignTracking?,
) : ContentSectionWithItems {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            // The item count comes first because the items are written inline, with no class names
            // or end marker to show where the list stops.
            writeInt(items.size)
            items.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
            // The tracking is written last, after the last item; writeParcelable also handles a
            // null value, which the reader then gets back as null.
            writeParcelable(campaignTracking, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = PromoBannerCreator()
    }

    class PromoBannerCreator : Parcelable.Creator<ContentSectionPromoBanner> {
        override fun createFromParcel(parcel: Parcel): ContentSectionPromoBanner =
            with(parcel) {
                val id = readString()!!
                val itemsSize = readInt()
                val itemsList =
                    ArrayList<PromoBannerSectionItem>(itemsSize).apply {
                        // Example: a count of 2 reads two items in a row, leaving the parcel
                        // positioned at the tracking data.
                        repeat(itemsSize) {
                            add(PromoBannerSectionItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                // This read has no !!, so a section written with null tracking is rebuilt with
                // null tracking.
                val campaignTracking =
                    readParcelable<CampaignTracking>(
                        ContentSectionPromoBanner::class.java.classLoader,
                    )
                ContentSectionPromoBanner(
                    id = id,
                    items = itemsList,
                    campaignTracking = campaignTracking,
                )
            }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<ContentSectionPromoBanner?> =
            arrayOfNulls(size)
    }
}
