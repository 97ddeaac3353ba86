package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.category.CategoryFullCard

/**
 * Represents a list of full width card items.
 *
 * This data class is used to model a content section that displays category items.
 *
 * @property id The unique identifier for the section.
 * @property items A list of [CategoryFullCard] items.
 */
data class ContentSectionFullCards(
    override val id: String,
    override val items: List<CategoryFullCard>
) : ContentSectionWithItems {

    /**
     * Items are written as a count followed by each card inline, with no per-item class name, so
     * the reader must know the element type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ContentSectionFullCards> {
        override fun createFromParcel(parcel: Parcel): ContentSectionFullCards {
            val id = parcel.readString()
            // The count read first sizes the list; a count of zero gives an empty list.
            val itemCount = parcel.readInt()
            val items = ArrayList<CategoryFullCard>(itemCount)
            repeat(itemCount) {
                // Each card is read with its own creator in the order it was written.
                items.add(CategoryFullCard.CREATOR.createFromParcel(parcel))
            }
            return ContentSectionFullCards(
                id = id!!,
                items = items
            )
        }

        override fun newArray(size: Int): Array<ContentSectionFullCards?> = arrayOfNulls(size)
    }
}
