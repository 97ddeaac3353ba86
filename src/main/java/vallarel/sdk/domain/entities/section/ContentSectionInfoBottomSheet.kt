package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.section.item.InfoBottomSheetItem

/**
 * Identifies a section and the bottom-sheet items it holds, and carries them across Android
 * Parcels. The writer stores the id, then the item count, then each item; the creator reads the
 * count first to know how many items follow.
 */
data class ContentSectionInfoBottomSheet(
    override val id: String,
    override val items: List<InfoBottomSheetItem>
) : ContentSectionWithItems {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The count prefix is what lets the reader stop. For two items the parcel holds the id,
        // the int 2 and two parcelables; for an empty list it holds only the id and 0.
        dest.writeInt(items.size)
        items.forEach { dest.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionInfoBottomSheet> = ContentSectionInfoBottomSheetCreator()
    }

    class ContentSectionInfoBottomSheetCreator : Parcelable.Creator<ContentSectionInfoBottomSheet> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ContentSectionInfoBottomSheet {
            val id = parcel.readString()!!
            val itemsSize: Int = parcel.readInt()
            val items = ArrayList<InfoBottomSheetItem?>(itemsSize)

            repeat(itemsSize) {
                // Uses this class's class loader so that the concrete item classes written by
                // writeParcelable can be found again.
                items.add(parcel.readParcelable(ContentSectionInfoBottomSheet::class.java.classLoader))
            }

            return ContentSectionInfoBottomSheet(id, items as List<InfoBottomSheetItem>)
        }

        override fun newArray(size: Int): Array<ContentSectionInfoBottomSheet?> = arrayOfNulls(size)
    }
}
