package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.GarsaFen
import vallarel.sdk.domain.entities.impressions.CampaignTracking

/**
 * A section that renders a list of [GarsaFen].
 *
 * @property groupId The id of the group this section belongs to
 * @property id The id of the section
 * @property items The chips [ContentSectionItems]
 * @property campaignTracking The campaign tracking of the section
 */
class ContentSectionRichFilterChips(
    override val groupId: String?,
    override val id: String,
    override val items: ContentSectionItems<GarsaFen>,
    val campaignTracking: CampaignTracking?,
) : ContentSectionWithMandatoryItems, ContentSectionInGroup {
    /**
     * groupId is written first and may be null, which writeString supports; the reader keeps it
     * nullable while id is read with !!.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(groupId)
        dest.writeString(id)
        // Items and campaign tracking go through writeParcelable, which records the class and
        // handles null, so campaignTracking needs no separate marker.
        dest.writeParcelable(items, flags)
        dest.writeParcelable(campaignTracking, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionRichFilterChips> = RichFilterChipsParcelCreator()
    }

    class RichFilterChipsParcelCreator : Parcelable.Creator<ContentSectionRichFilterChips> {
        override fun createFromParcel(parcel: Parcel): ContentSectionRichFilterChips {
            // Reads mirror the write order: groupId, id, items, campaignTracking. Items are
            // required, so a null read fails at the !! here.
            return ContentSectionRichFilterChips(
                groupId = parcel.readString(),
                id = parcel.readString()!!,
                items = parcel.readParcelable<ContentSectionItems<GarsaFen>>(
                    ContentSectionRichFilterChips::class.java.classLoader,
                )!!,
                campaignTracking = parcel.readParcelable(ContentSectionRichFilterChips::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<ContentSectionRichFilterChips?> {
            return arrayOfNulls(size)
        }
    }
}
