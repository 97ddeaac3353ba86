/*
 * Holds a list of media entries plus an optional route key for a content section, and writes them
 * to a Parcel as a count, then each item, then the route key. MediaItemsCreator reads that same
 * layout back, rebuilding each entry as its concrete type.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.media.Media

class MediaItems(
    val items: List<Media>,
    override val routeKey: Action? = null,
) : ContentSectionItem {
    val itemId: Long
        get() = -1

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // The count comes first so the reader knows how many parcelables to read. An empty list
        // writes only 0.
        out.writeInt(items.size)
        for (item in items) {
            // writeParcelable stores each item's class name, so the reader can rebuild the
            // concrete Media type rather than a base type.
            out.writeParcelable(item, flags)
        }
        // The route key follows the list and may be null.
        out.writeParcelable(routeKey, flags)
    }

    class MediaItemsCreator : Parcelable.Creator<MediaItems> {
        override fun createFromParcel(input: Parcel) =
            MediaItems(
                items =
                    MutableList(input.readInt()) {
                        // The !! holds because the writer never writes a null item. This class
                        // loader is used to load each stored Media class.
                        input.readParcelable<Media>(
                            MediaItems::class.java.classLoader,
                        )!!
                    },
                routeKey = input.readParcelable(MediaItems::class.java.classLoader),
            )

        override fun newArray(size: Int): Array<MediaItems?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaItems> = MediaItemsCreator()
    }
}
