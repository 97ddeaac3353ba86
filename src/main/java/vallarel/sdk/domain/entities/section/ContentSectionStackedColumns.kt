package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.section.item.StackedColumn

/**
 * Represents a sequence of column layouts which are stacked vertically.
 *
 * @property id Unique identifier of the section.
 * @property items A list of [StackedColumn] that are stacked vertically rendered row by row.
 *
 * @see [StackedColumn]
 */
data class ContentSectionStackedColumns(
    override val id: String,
    override val items: List<StackedColumn>
) : ContentSectionWithItems, Parcelable {

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes [id], then the size of [items] followed by each of its entries.
     *
     * @see [StackedColumn.writeToParcel]
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The size prefix lets the creator know how many entries follow; an empty list writes 0
        // and reads back as empty.
        dest.writeInt(items.size)
        for (column in items) {
            column.writeToParcel(dest, flags)
        }
    }

    companion object {

        /**
         * Parcelable required class member.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionStackedColumns> = StackedColumnsCreator()
    }

    class StackedColumnsCreator : Parcelable.Creator<ContentSectionStackedColumns> {

        /**
         * Read the section params from given parcel
         * and construct a new ContentSectionStackedColumns
         * @param parcel The Parcel from which the ContentSectionStackedColumns was serialized.
         * @return The new instance of [ContentSectionStackedColumns].
         */
        override fun createFromParcel(parcel: Parcel): ContentSectionStackedColumns {
            // Non-null assertion holds because writeToParcel always writes a non-null id first.
            val id = parcel.readString()!!
            // The count written by writeToParcel sizes the list; each entry is then read in order,
            // so the element format must match StackedColumn.writeToParcel exactly.
            val items = List(parcel.readInt()) { StackedColumn.CREATOR.createFromParcel(parcel) }
            return ContentSectionStackedColumns(id, items)
        }

        override fun newArray(size: Int): Array<ContentSectionStackedColumns?> = arrayOfNulls(size)
    }
}
