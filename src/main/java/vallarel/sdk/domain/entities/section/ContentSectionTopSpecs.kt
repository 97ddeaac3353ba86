/*
 * Holds a section of top specs with a show-more button and moves it through an Android Parcel.
 * writeToParcel writes the id, the item count, each item and then the button. The nested creator
 * reads them back in the same order, so both sides must change together.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import java.util.Objects

import app.home.sections.ContentSectionType

import vallarel.sdk.domain.entities.section.item.TopSpec
import vallarel.sdk.domain.entities.sku.ShowMoreButton

/**
 * @property items the card's top specs
 * @property showMore the card's show more button
 */
class ContentSectionTopSpecs(
    override val id: String,
    override val items: List<TopSpec>,
    val showMore: ShowMoreButton
) : ContentSectionWithItems, ContentSectionSku {

    override val skuSectionType = ContentSectionType.TOP_SPECS

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionTopSpecs> = ContentSectionTopSpecsCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            // The count comes first so the creator can size the list before it reads the items.
            writeInt(items.size)
            items.forEach { it.writeToParcel(this, flags) }
            showMore.writeToParcel(this, flags)
        }
    }

    /**
     * Equality and hashCode use only id and items, so two sections that differ only in showMore
     * compare equal.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is ContentSectionTopSpecs -> {
            id == other.id && items == other.items
        }
        else -> false
    }

    override fun hashCode(): Int = Objects.hash(id, items)

    override fun describeContents(): Int = 0

    class ContentSectionTopSpecsCreator :
        Parcelable.Creator<ContentSectionTopSpecs> {
        override fun createFromParcel(parcel: Parcel): ContentSectionTopSpecs =
            ContentSectionTopSpecs(
                id = parcel.readString()!!,
                items = MutableList(parcel.readInt()) { TopSpec.CREATOR.createFromParcel(parcel) },
                showMore = ShowMoreButton.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<ContentSectionTopSpecs?> =
            arrayOfNulls(size)
    }

    init {
        // Any construction with an empty items list throws IllegalArgumentException, including one
        // rebuilt from a parcel whose count is 0.
        require(items.isNotEmpty()) { "items cannot be empty" }
    }
}
