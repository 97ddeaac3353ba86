/*
 * Carries an ordered list of media with an optional action. It parcels them as a count, then each
 * item, then the action.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.media.Media

class MediaItems(
    val items: List<Media>,
    override val action: Action? = null,
) : Parcelable, ContentSectionItem {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaItems) return false

        if (items != other.items) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(items.size)
        items.forEach {
            // writeParcelable records each item's concrete class, so each item is rebuilt as that
            // same class when read.
            dest.writeParcelable(it, flags)
        }
        dest.writeParcelable(action, flags)
    }

    companion object CREATOR : Parcelable.Creator<MediaItems> {
        override fun createFromParcel(parcel: Parcel): MediaItems {
            val size = parcel.readInt()
            // List(size) calls the reader once per item in index order, which matches the write
            // order. A null item in the Parcel makes the !! throw, and a count of 0 gives an empty
            // list.
            val items = List(size) {
                parcel.readParcelable<Media>(MediaItems::class.java.classLoader)!!
            }
            val action = parcel.readParcelable<Action>(MediaItems::class.java.classLoader)
            return MediaItems(items, action)
        }

        override fun newArray(size: Int): Array<MediaItems?> {
            return arrayOfNulls(size)
        }
    }
}
