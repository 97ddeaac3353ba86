/*
 * Holds a list of themed badges with an optional action, favorite item and share URL, as a content
 * section item. Equality and hashing look only at the badges and the action. Parcelling carries
 * all four fields in a fixed order, which createFromParcel reads back by position.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.favorites.FavoriteItem

class Badges(
    val items: List<ThemedBadge>,
    override val action: Action? = null,
    val favoriteItem: FavoriteItem? = null,
    val shareUrl: WebUrl? = null
) : ContentSectionItem {
    override fun describeContents(): Int = 0

    // Only items and action take part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Badges) return false
        return items == other.items && action == other.action
    }

    /**
     * Uses the same two fields as equals, so two Badges that differ only in favoriteItem or
     * shareUrl have the same hash code.
     */
    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count prefix lets the reader rebuild the list. Two badges write 2 and then both
        // badges, and an empty list writes only 0.
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
        dest.writeParcelable(action, flags)
        
        favoriteItem?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        shareUrl?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<Badges> {
        override fun createFromParcel(parcel: Parcel): Badges {
            // The size must be read before the List builder runs, because the builder calls the
            // ThemedBadge CREATOR once for each index, in order.
            val size = parcel.readInt()
            return Badges(
                items = List(size) { ThemedBadge.CREATOR.createFromParcel(parcel) },
                action = parcel.readParcelable(Badges::class.java.classLoader),
                favoriteItem = if (parcel.readInt() != 0) FavoriteItem.CREATOR.createFromParcel(parcel) else null,
                shareUrl = if (parcel.readInt() != 0) WebUrl.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Badges?> = arrayOfNulls(size)
    }
}
