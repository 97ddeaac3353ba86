/*
 * Describes a preview entry made of a title, an image, an action and optional campaign tracking,
 * and makes it parcelable. equals, hashCode and toString are written by hand over the same four
 * fields, giving value semantics like a data class. PreviewItemCreator, exposed as CREATOR, reads
 * the fields back in the order writeToParcel writes them.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.media.UrlImage

class PreviewItem(
    val title: ProgressiveText,
    val imageUrl: UrlImage,
    val action: Action,
    val campaignTracking: CampaignTracking?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeParcelable(title, p1)
        // imageUrl is written inline with no class tag, so the creator must read it through
        // UrlImage.CREATOR at the same position. The other three fields use writeParcelable and
        // are read with readParcelable.
        imageUrl.writeToParcel(parcel, p1)
        parcel.writeParcelable(action, p1)
        // campaignTracking may be null. writeParcelable records null itself, so no presence flag
        // is needed, and readParcelable returns null for it.
        parcel.writeParcelable(campaignTracking, p1)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreviewItem) return false

        return title == other.title &&
            imageUrl == other.imageUrl &&
            action == other.action &&
            campaignTracking == other.campaignTracking
    }

    /**
     * Combines the four field hashes with the usual multiplier 31, in the same order equals
     * compares them, and uses 0 for a null campaignTracking, so equal items get equal hashes.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + (campaignTracking?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PreviewItem(title=$title, imageUrl=$imageUrl, action=$action, campaignTracking=$campaignTracking)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewItem> = PreviewItemCreator()
    }

    class PreviewItemCreator : Parcelable.Creator<PreviewItem> {

        override fun createFromParcel(parcel: Parcel): PreviewItem {
            return PreviewItem(
                title = parcel.readParcelable(PreviewItem::class.java.classLoader)!!,
                imageUrl = UrlImage.CREATOR.createFromParcel(parcel)!!,
                action = parcel.readParcelable(PreviewItem::class.java.classLoader)!!,
                campaignTracking = parcel.readParcelable(PreviewItem::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<PreviewItem?> = arrayOfNulls(size)
    }
}
