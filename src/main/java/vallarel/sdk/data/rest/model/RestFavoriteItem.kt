/*
 * Holds a favorite item's id, favorite flag and URL from JSON, and converts them to the domain
 * FavoriteItem. In a Parcel, a presence flag precedes each nullable number or boolean.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.favorites.FavoriteItem

@JsonObject
class RestFavoriteItem(

    // Properties

    @field:JsonField(name = ["item_id"])
    var itemId: Long? = null,


    @field:JsonField(name = ["favorited"])
    var favorited: Boolean? = null,

    @field:JsonField(name = ["url"])
    var url: String? = null

) : RootObject() {


    /**
     * Needs both an itemId and a URL that WebUrl.parse accepts. A missing favorited counts as
     * false, so item_id 5 with a parsable url and no favorited gives isFavorite false.
     */
    fun toFavoriteItem(): FavoriteItem? =
        itemId?.let {
            FavoriteItem(
                itemId = it,
                isFavorite = favorited ?: false,
                url = WebUrl.parse(url) ?: return null
            )
        }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (itemId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            itemId?.let { dest.writeLong(it) }
        }
        // favorited takes two ints so all three states survive: null writes 0, false writes 1 then
        // 0, and true writes 1 then 1.
        if (favorited == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (favorited == true) 1 else 0)
        }
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestFavoriteItem> = RestFavoriteItemCreator()
    }

    class RestFavoriteItemCreator : Parcelable.Creator<RestFavoriteItem> {

        override fun createFromParcel(parcel: Parcel): RestFavoriteItem {
            val instance = RestFavoriteItem()
            // Reads in the order writeToParcel wrote: the itemId flag and long, then the favorited
            // flag and int, then url.
            if (parcel.readInt() != 0) instance.itemId = parcel.readLong()

            if (parcel.readInt() != 0) instance.favorited = parcel.readInt() != 0

            instance.url = parcel.readString()
            return instance
        }

        override fun newArray(size: Int): Array<RestFavoriteItem?> {
            return arrayOfNulls(size)
        }
    }
}
