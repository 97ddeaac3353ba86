/*
 * Represents a horizontally paged section of large image tiles, in an optional group and with
 * optional tracking, and parcels it for Android. withItems produces the section's next state when
 * new items and a page URL arrive. writeToParcel and CREATOR share one field order, in which each
 * nullable field is preceded by a presence flag.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.section.item.LargeImageTile

data class ContentSectionLargeImageTiles(
    override val id: String,
    override val groupId: String?,
    override val items: List<LargeImageTile>,
    override val nextPageUrl: WebUrl?,
    val interactionTracking: InteractionTracking?,
) : ContentSectionInGroup, ContentSectionWithHorizontalPagination, Parcelable {
    /**
     * Returns a copy with the given items and next-page URL and keeps id, groupId and
     * interactionTracking. The incoming list is cast as is to a LargeImageTile list.
     */
    @Suppress("UNCHECKED_CAST")
    override fun withItems(
        items: List<ContentSectionItem>,
        nextPageUrl: WebUrl?,
    ): ContentSectionLargeImageTiles {
        return this.copy(
            items = items as List<LargeImageTile>,
            nextPageUrl = nextPageUrl,
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(id)
        dest.writeString(groupId)
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
        // Writes 1 and then the URL body, or only 0 when the URL is null. For example, a null URL
        // with tracking set yields 0, then 1 followed by the tracking body.
        nextPageUrl?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        interactionTracking?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<ContentSectionLargeImageTiles> {
        /**
         * Reads fields in write order. Each flag int decides whether the following bytes are
         * decoded or the field is left null.
         */
        override fun createFromParcel(parcel: Parcel) =
            ContentSectionLargeImageTiles(
                id = parcel.readString()!!,
                groupId = parcel.readString(),
                items = List(size = parcel.readInt()) { LargeImageTile.createFromParcel(parcel) },
                nextPageUrl = if (parcel.readInt() == 0) null else WebUrl.CREATOR.createFromParcel(parcel),
                interactionTracking = if (parcel.readInt() == 0) null else InteractionTracking.createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<ContentSectionLargeImageTiles?> {
            return arrayOfNulls(size)
        }
    }
}
