/*
 * Holds a preview section of item cards plus expansion info, tied to an optional group, and moves
 * it across Android parcels. Identity rests on id and groupId only. CREATOR reads back the layout
 * that writeToParcel writes, field by field, in the same order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

class ContentSectionItemsPreview(
    override val id: String,
    override val groupId: String?,
    override val items: List<ItemsPreviewCard>,
    val expansionInfo: ExpansionInfo,
) : ContentSectionWithItems, ContentSectionInGroup, Parcelable {
    /**
     * An empty card list is rejected at construction. This includes a parcel that carries a count
     * of 0, so every instance holds at least one card.
     */
    init {
        if (items.isEmpty()) {
            throw IllegalArgumentException("Items list cannot be empty")
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Two previews are equal when id and groupId match, even if their cards or expansionInfo
     * differ. hashCode uses the same two fields, which keeps hashed collections consistent with
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSectionItemsPreview) return false

        return id == other.id && groupId == other.groupId
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (groupId?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(id)
        dest.writeString(groupId)
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
        expansionInfo.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ContentSectionItemsPreview> {
        override fun createFromParcel(parcel: Parcel): ContentSectionItemsPreview {
            return ContentSectionItemsPreview(
                parcel.readString()!!,
                parcel.readString(),
                List(parcel.readInt()) { ItemsPreviewCard.createFromParcel(parcel) },
                ExpansionInfo.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<ContentSectionItemsPreview?> = arrayOfNulls(size)
    }
}
