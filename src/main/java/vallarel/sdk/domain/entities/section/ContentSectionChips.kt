/*
 * Models a section holding an ordered list of Chip items that may belong to a group, and can be
 * passed between Android components as a Parcelable. The list is written as a count followed by
 * each chip, and createFromParcel reads the count once and then builds that many chips in order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.filters.Chip

class ContentSectionChips(
    override val id: String,
    override val groupId: String?,
    override val items: List<Chip>
) : ContentSectionWithItems, ContentSectionInGroup {
    /**
     * List equality compares chips pairwise in order, so the same chips in a different order are
     * not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSectionChips) return false

        if (id != other.id) return false
        if (groupId != other.groupId) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (groupId?.hashCode() ?: 0)
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContentSectionChips(id=$id, groupId=$groupId, items=$items)"
    }
    /**
     * groupId may be null, and writeString/readString carry null through unchanged.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(groupId)
        // The size must come before the chips because the reader needs it to know how many to
        // read; an empty list writes just 0.
        dest.writeInt(items.size)

        items.forEach { chip ->
            chip.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentSectionChips> {
            // parcel.readInt() runs once, when the range is built; a count of 0 gives an empty
            // list, and a count of 3 reads three chips back to back.
            override fun createFromParcel(parcel: Parcel): ContentSectionChips {
                return ContentSectionChips(id = parcel.readString()!!,
                    groupId = parcel.readString(),
                    items = (0 until parcel.readInt()).map {
                        Chip.CREATOR.createFromParcel(parcel)
                    }
                )
            }
            override fun newArray(size: Int): Array<ContentSectionChips?> = arrayOfNulls(size)
        }
    }
}
