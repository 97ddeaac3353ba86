/*
 * Holds a reels section as an id and a plain list of Reel items, and parcels it by hand. It writes
 * the id, then the item count, then each reel's own data in list order. ReelsParcelCreator reads
 * that same sequence and uses the count to know how many reels to rebuild.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.section.item.Reel

data class ContentSectionReels(
    override val id: String,
    override val items: List<Reel>,
) : ContentSectionWithItems {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The count must come before the items, because the reader has no other way to know where
        // the list ends; an empty list writes 0 and reads back empty.
        dest.writeInt(items.size)
        items.forEach { item ->
            item.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionReels> = ReelsParcelCreator()
    }

    class ReelsParcelCreator : Parcelable.Creator<ContentSectionReels> {
        override fun createFromParcel(parcel: Parcel): ContentSectionReels {
            val id = parcel.readString()!!
            val itemCount = parcel.readInt()
            // Capacity is preset to the count that was read.
            val items = ArrayList<Reel>(itemCount).apply {
                repeat(itemCount) {
                    add(Reel.CREATOR.createFromParcel(parcel))
                }
            }
            return ContentSectionReels(
                id = id,
                items = items,
            )
        }

        override fun newArray(size: Int): Array<ContentSectionReels?> = arrayOfNulls(size)
    }
}
