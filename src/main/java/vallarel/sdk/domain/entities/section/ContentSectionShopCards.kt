/*
 * Holds a section id and a list of shop cards and moves them through an Android Parcel.
 * writeToParcel emits the id, then the item count, then each card's own fields, and
 * ShopCardsCreator reads them back in that same order. Unlike the SKU sections, this class does
 * not reject an empty list, so an empty section round-trips as a count of 0.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.section.item.ShopCard

/**
 * Representation of a shop cards section
 */
public class ContentSectionShopCards(
    override val id: String,
    override val items: List<ShopCard>,
) : ContentSectionWithItems {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(items.size)
        // Cards are written inline with no class header, so the reader must call ShopCard.CREATOR
        // directly, exactly as many times as the count written above.
        items.forEach { it.writeToParcel(dest, flags) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSectionShopCards) return false

        if (id != other.id) return false
        // List equality compares cards pairwise in order, so the same cards in a different order
        // are not equal.
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String =
        "ContentSectionShopCards(id=$id, items=$items)"

    public class ShopCardsCreator : Parcelable.Creator<ContentSectionShopCards> {

        override fun createFromParcel(parcel: Parcel): ContentSectionShopCards {
            val sectionId = parcel.readString()!!
            val itemsSize = parcel.readInt()
            // Reads the cards one at a time in write order, and a count of 0 yields an empty list.
            val items = List(itemsSize) {
                ShopCard.CREATOR.createFromParcel(parcel)
            }
            return ContentSectionShopCards(sectionId, items)
        }

        override fun newArray(size: Int): Array<ContentSectionShopCards?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<ContentSectionShopCards> = ShopCardsCreator()
    }
}
