package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.section.item.Tile

/**
 * Represents a grid of [Tile] cards.
 *
 * @property id Unique identifier of the section.
 * @property items Tiles to render. Required to contain at least one item.
 */
data class ContentSectionTiles(
    override val id: String,
    override val items: List<Tile>
) : ContentSectionWithItems, Parcelable {

    init {
        // Checked on unparcelling as well, so an empty list written to a parcel fails when read
        // back.
        require(items.isNotEmpty()) { "Items must contain at least one item" }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes [id], then the size of [items] followed by each of its entries.
     *
     * @see [Tile.writeToParcel]
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Size prefix followed by each tile in order; the creator relies on this layout.
        dest.writeInt(items.size)
        for (tile in items) {
            tile.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * Parcelable required class member.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionTiles> = TilesCreator()
    }

    class TilesCreator : Parcelable.Creator<ContentSectionTiles> {

        /**
         * Read the section params from given parcel
         * and construct a new ContentSectionTiles
         * @param parcel The Parcel from which the ContentSectionTiles was serialized.
         * @return The new instance of [ContentSectionTiles].
         */
        override fun createFromParcel(parcel: Parcel): ContentSectionTiles {
            val id = parcel.readString()!!
            // Reads the count then that many tiles; a count of 0 makes the init check throw.
            val items = List(parcel.readInt()) { Tile.CREATOR.createFromParcel(parcel) }
            return ContentSectionTiles(id, items)
        }

        override fun newArray(size: Int): Array<ContentSectionTiles?> = arrayOfNulls(size)
    }
}
