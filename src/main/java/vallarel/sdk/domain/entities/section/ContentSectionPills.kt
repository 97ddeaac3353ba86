/*
 * Content section with an id and a list of pills. The parcel holds the id, then the item count,
 * then each Pill written inline, and the creator rebuilds the list from that count.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList


data class ContentSectionPills(
    override val id: String,
    override val items: List<Pill>
) : ContentSectionWithItems {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The count goes first because each Pill is written without a class header, so the reader
        // needs to know how many entries follow.
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionPills> = ContentSectionPillsCreator()
    }

    class ContentSectionPillsCreator : Parcelable.Creator<ContentSectionPills> {
        override fun createFromParcel(parcel: Parcel): ContentSectionPills {
            // writeToParcel always writes the non-null id here, so the value is asserted non-null.
            val id = parcel.readString()!!
            val size = parcel.readInt()
            // The list is sized to the stored count. A count of 0 gives an empty list.
            val items = ArrayList<Pill>(size)
            repeat(size) { items += Pill.CREATOR.createFromParcel(parcel) }

            return ContentSectionPills(id, items)
        }

        override fun newArray(size: Int) = arrayOfNulls<ContentSectionPills?>(size)
    }
}
