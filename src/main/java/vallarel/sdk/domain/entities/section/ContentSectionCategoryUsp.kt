/*
 * Holds a category USP section, made of a list of CategoryUSPItem entries, an optional background
 * color and an optional title, parcelled in a fixed field order that UspCreator reads back. Unlike
 * the tile section, items are written with writeParcelable, so each carries its class name and is
 * read with readParcelable. skuSectionType always reports CATEGORY_USP.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.RawValue
import app.home.sections.ContentSectionType
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.section.item.CategoryUSPItem

/**
 * Represents a content section for category USP
 * @property id a unique identifier of the section
 * @property items USP items to be displayed
 * @property backgroundColor background color of the section
 * @property title title of the section
 */
class ContentSectionCategoryUsp(
    override val id: String,
    override val items: List<@RawValue CategoryUSPItem>,
    val backgroundColor: ThemedHexColor?,
    override val title: ProgressiveText?
) : ContentSectionWithItems, ContentSectionWithTitle, ContentSectionSku {

    /**
     * Constant for every instance, exposed through ContentSectionSku.
     */
    override val skuSectionType: ContentSectionType
        get() = ContentSectionType.CATEGORY_USP

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        // Count first, then one writeParcelable per item, and the reader loops exactly this many
        // times.
        writeInt(items.size)
        items.map {
            writeParcelable(it, flags)
        }
        // Presence flag: 0 for null, or 1 followed by the color's inline fields.
        when (backgroundColor) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                backgroundColor.writeToParcel(this, flags)
            }
        }
        writeParcelable(title, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionCategoryUsp> = UspCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSectionCategoryUsp) return false

        if (id != other.id) return false
        if (items != other.items) return false
        if (backgroundColor != other.backgroundColor) return false
        if (title != other.title) return false

        return true
    }

    /**
     * With backgroundColor and title both null, each adds 0, so the result is (id.hashCode() * 31
     * + items.hashCode()) * 31 * 31.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContentSectionCategoryUsp(id=$id, items=$items, " +
            "backgroundColor=$backgroundColor, title=$title)"
    }

    class UspCreator : Parcelable.Creator<ContentSectionCategoryUsp> {
        override fun createFromParcel(parcel: Parcel) = ContentSectionCategoryUsp(
            id = parcel.readString()!!,
            items = buildList {
                // Each item is read with this class's class loader, and the !! throws
                // NullPointerException if the parcel holds null in an item slot.
                repeat(parcel.readInt()) {
                    add(
                        parcel.readParcelable<CategoryUSPItem>(ContentSectionCategoryUsp::class.java.classLoader)!!
                    )
                }
            },
            backgroundColor = if (parcel.readInt() == 0) {
                null
            } else {
                ThemedHexColor.CREATOR.createFromParcel(parcel)
            },
            title = parcel.readParcelable(ContentSectionCategoryUsp::class.java.classLoader)
        )

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ContentSectionCategoryUsp?> = arrayOfNulls(size)
    }
}
