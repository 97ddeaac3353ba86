/*
 * Models a titled block of items with optional colors and image, gives it value equality, and
 * converts it to and from an Android Parcel. writeToParcel and CREATOR.createFromParcel must
 * mirror each other step for step: the action goes as a nested Parcelable, the title inline,
 * colors and image each behind an int presence flag, then the item count followed by each item.
 * equals and hashCode cover the same five fields, so equal blocks also hash alike.
 */
package vallarel.sdk.domain.entities.section.item

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * A block containing multiple [BlockItem]s. It can be styled with optional [colors] and [image],
 * and has a [title] and an [action].
 */
@SuppressLint("ParcelClassLoader")
class BlockWithItems(
        override val action: Action,
        val title: NonBlankString,
        val colors: BlockColors?,
        val image: UrlImage?,
        val items: List<BlockItem>) : ContentSectionItem {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlockWithItems) return false

        return action == other.action &&
                title == other.title &&
                colors == other.colors &&
                image == other.image &&
                items == other.items
    }

    /**
     * Folds the fields in equals order with factor 31; a null colors or image adds 0 at its step.
     */
    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (colors?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + items.hashCode()
        return result
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
        title.writeToParcel(dest, flags)
        // Writes 1 before present colors and 0 alone when absent; the reader treats any nonzero
        // int as present, so the flag must come before the value it guards.
        dest.writeInt(if (colors == null) 0 else 1)
        colors?.apply { writeToParcel(dest, flags) }
        dest.writeInt(if (image == null) 0 else 1)
        image?.apply { writeToParcel(dest, flags) }
        // Count first, then the records: two items write 2 followed by both items, and the reader
        // loops over 0 until 2; an empty list writes only 0.
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlockWithItems> = object : Parcelable.Creator<BlockWithItems> {
            override fun createFromParcel(parcel: Parcel): BlockWithItems {
                // Reads with this class's loader; the !! throws if the slot holds null.
                val action: Action = parcel.readParcelable(BlockWithItems::class.java.classLoader)!!
                val title = NonBlankString.CREATOR.createFromParcel(parcel)
                val colors =
                        if (parcel.readInt() != 0) BlockColors.CREATOR.createFromParcel(parcel)
                        else null
                val image =
                        if (parcel.readInt() != 0) UrlImage.CREATOR.createFromParcel(parcel)
                        else null
                val items = (0 until parcel.readInt()).map { BlockItem.CREATOR.createFromParcel(parcel) }
                return BlockWithItems(action, title, colors, image, items)
            }

            override fun newArray(size: Int) = arrayOfNulls<BlockWithItems>(size)
        }
    }
}
