/*
 * Holds a content section of promo post items and flattens it to and from an Android Parcel.
 * writeToParcel writes the id, then the item count, then each item's fields inline, and
 * PromoPostCreator reads them back in that same order, so the two must change together.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.section.item.ContentSectionItemPromoPost

data class ContentSectionListingPromoPost(
    override val id: String,
    override val items: List<ContentSectionItemPromoPost>
) : ContentSectionWithItems {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionListingPromoPost> = PromoPostCreator()
    }

    class PromoPostCreator : Parcelable.Creator<ContentSectionListingPromoPost> {
        override fun createFromParcel(source: Parcel): ContentSectionListingPromoPost {
            return ContentSectionListingPromoPost(
                id = source.readString()!!,
                items = mutableListOf<ContentSectionItemPromoPost>().apply {
                    // The count read first bounds the loop, and zero gives an empty list. Items
                    // were written inline with no class name, so each one is rebuilt through the
                    // concrete item creator.
                    repeat(source.readInt()) { add(ContentSectionItemPromoPost.CREATOR.createFromParcel(source)) }
                }
            )
        }

        override fun newArray(size: Int): Array<ContentSectionListingPromoPost?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0
}
