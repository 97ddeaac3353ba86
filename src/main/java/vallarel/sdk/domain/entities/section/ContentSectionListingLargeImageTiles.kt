/*
 * Holds a listing section of large image tiles with optional interaction tracking, without group
 * or next-page URL, and parcels it for Android. Construction checks the tile list. The
 * hand-written equals, hashCode and toString cover all three fields. writeToParcel and CREATOR
 * share one layout: id, tile count, each tile, then a flagged tracking body.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.section.item.LargeImageTile

class ContentSectionListingLargeImageTiles(
    override val id: String,
    override val items: List<LargeImageTile>,
    val interactionTracking: InteractionTracking?,
) : ContentSectionWithItems, Parcelable {
    /**
     * require throws IllegalArgumentException for an empty list, so a parcel whose tile count
     * reads 0 also fails to rebuild.
     */
    init {
        require(items.isNotEmpty()) { "Items must contain at least one item" }
    }

    override fun describeContents(): Int = 0

    /**
     * Sections are equal only when id, the tile lists (compared element by element through
     * List.equals) and tracking all match. hashCode mixes the same fields with the factor 31,
     * using 0 for null tracking.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSectionListingLargeImageTiles) return false

        if (id != other.id) return false
        if (items != other.items) return false
        if (interactionTracking != other.interactionTracking) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + (interactionTracking?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ContentSectionListingLargeImageTiles(id=$id, items=$items, interactionTracking=$interactionTracking)"

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(id)
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }

        if (interactionTracking == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            interactionTracking.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ContentSectionListingLargeImageTiles> {
        /**
         * For example, tiles [a, b] with no tracking are written and read as id, 2, a, b, 0, and
         * List builds the tiles in that order.
         */
        override fun createFromParcel(parcel: Parcel) =
            ContentSectionListingLargeImageTiles(
                id = parcel.readString()!!,
                items = List(parcel.readInt()) { LargeImageTile.createFromParcel(parcel) },
                interactionTracking = if (parcel.readInt() == 0) null else InteractionTracking.createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<ContentSectionListingLargeImageTiles?> {
            return arrayOfNulls(size)
        }
    }
}
