/*
 * Wraps one favorite entry (an item id, its favorite flag and a WebUrl) so it can travel in an
 * Android Parcel; writeToParcel and FavoriteItemCreator must keep one field order: long, int flag,
 * then the URL's own parceled fields.
 */
package vallarel.sdk.domain.entities.favorites

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.WebUrl

data class FavoriteItem(val itemId: Long, val isFavorite: Boolean, val url: WebUrl) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(itemId)
        dest.writeInt(if (isFavorite) 1 else 0)
        url.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FavoriteItem> = FavoriteItemCreator()
    }
    class FavoriteItemCreator : Parcelable.Creator<FavoriteItem> {
        override fun newArray(size: Int): Array<FavoriteItem?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): FavoriteItem {
            // Reads in write order, and any nonzero flag becomes true.
            return FavoriteItem(source.readLong(), source.readInt() != 0, WebUrl.CREATOR.createFromParcel(source))
        }
    }
}
