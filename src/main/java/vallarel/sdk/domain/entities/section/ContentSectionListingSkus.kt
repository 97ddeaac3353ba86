/*
 * Holds a section of SKU listing items, its optional group id and the shared cell layout
 * components, and parcels them. The parcel holds the id, the item count, the items inline, a
 * nullable groupId string and then the cell components inline. SkusCreator must read these fields
 * in exactly this order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.section.item.ContentSectionItemListingSku

data class ContentSectionListingSkus(
    override val id: String,
    override val items: List<ContentSectionItemListingSku>,
    override val groupId: String? = null,
    val cellComponents: ListingSkuCellComponents
) : ContentSectionWithItems, ContentSectionInGroup {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionListingSkus> = SkusCreator()
    }

    class SkusCreator : Parcelable.Creator<ContentSectionListingSkus> {
        override fun createFromParcel(source: Parcel): ContentSectionListingSkus {
            return ContentSectionListingSkus(
                id = source.readString()!!,
                items = mutableListOf<ContentSectionItemListingSku>().apply {
                    // Each item is rebuilt through its concrete creator, which matches the untyped
                    // inline writes in writeToParcel.
                    repeat(source.readInt()) { add(ContentSectionItemListingSku.CREATOR.createFromParcel(source)) }
                },
                groupId = source.readString(),
                cellComponents = ListingSkuCellComponents.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<ContentSectionListingSkus?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
        // writeString accepts null, so a missing groupId comes back as null without a presence
        // flag. cellComponents is non-null, so it needs no flag either.
        dest.writeString(groupId)
        cellComponents.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0
}
