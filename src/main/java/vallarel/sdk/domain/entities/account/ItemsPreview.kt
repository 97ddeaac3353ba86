/*
 * Carries a list of preview images plus a count of further items. It parcels them as a
 * length-prefixed list followed by moreCount, and ItemsPreviewCreator reads the same layout back.
 * equals and hashCode both use the two fields.
 */
package vallarel.sdk.domain.entities.account

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.domain.entities.media.UrlImage

class ItemsPreview(
        val items: List<UrlImage>,
        val moreCount: Int
) : RootObject() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemsPreview) return false

        return this.items == other.items &&
                this.moreCount == other.moreCount
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + moreCount.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The size goes first so the reader knows how many UrlImage records to consume. Each
            // image is then written inline, with no class name or presence marker.
            writeInt(items.size)
            items.forEach { item ->
                item.writeToParcel(this, flags)
            }
            writeInt(moreCount)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ItemsPreview> = ItemsPreviewCreator()
    }

    class ItemsPreviewCreator : Parcelable.Creator<ItemsPreview> {

        override fun createFromParcel(parcel: Parcel): ItemsPreview = with(parcel) {
            // Presizing to listSize avoids regrowth. A size of 0 yields an empty list, and reading
            // goes straight on to moreCount.
            val listSize = readInt()
            val list = ArrayList<UrlImage>(listSize)

            for (i in 0 until listSize) {
                list.add(UrlImage.CREATOR.createFromParcel(this))
            }

            val moreCount = readInt()

            ItemsPreview(list, moreCount)
        }

        override fun newArray(size: Int) = Array<ItemsPreview?>(size) { null }
    }
}
