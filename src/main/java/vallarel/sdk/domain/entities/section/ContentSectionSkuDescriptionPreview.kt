/*
 * Holds a non-empty list of description previews together with a title and a button, and always
 * reports the SKU description preview type. writeToParcel emits the id, the item count, the items
 * inline, and then the title and button as self-describing parcelables.
 * SkuDescriptionPreviewCreator must read these parts in exactly that order, or every later read
 * interprets the wrong bytes.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import app.home.sections.ContentSectionType
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.section.item.DescriptionPreview

public class ContentSectionSkuDescriptionPreview(
    override val id: String,
    override val items: List<DescriptionPreview>,
    override val title: ProgressiveText,
    public val button: ThemedButton,
) : ContentSectionSku, ContentSectionWithTitle, ContentSectionWithItems {
    /**
     * An empty list throws IllegalArgumentException here, including when a parcel that holds a
     * count of 0 is read back.
     */
    init {
        require(items.isNotEmpty()) { "items cannot be empty" }
    }

    override val skuSectionType: ContentSectionType
        get() = ContentSectionType.SKU_DESCRIPTION_PREVIEW

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
        // writeParcelable records the value's class ahead of its data so that readParcelable can
        // find the matching creator, whereas the items above carry no such header.
        dest.writeParcelable(title, flags)
        dest.writeParcelable(button, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSectionSkuDescriptionPreview) return false

        if (id != other.id) return false
        if (items != other.items) return false
        if (title != other.title) return false
        if (button != other.button) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field in with a multiplier of 31, in the same order and over the same four
        // fields that equals compares.
        var result = id.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + button.hashCode()
        return result
    }

    override fun toString(): String =
        "ContentSectionSkuDescriptionPreview(id=$id, items=$items, title=$title, button=$button)"

    public class SkuDescriptionPreviewCreator : Parcelable.Creator<ContentSectionSkuDescriptionPreview> {
        override fun createFromParcel(parcel: Parcel): ContentSectionSkuDescriptionPreview {
            val id = parcel.readString()!!
            val size = parcel.readInt()
            val items = List(size) {
                DescriptionPreview.CREATOR.createFromParcel(parcel)
            }
            // This class's class loader resolves the recorded class name. The non-null assertion
            // throws only if a null was recorded, and writeToParcel never records one because
            // title and button are non-null.
            val title = parcel.readParcelable<ProgressiveText?>(
                ContentSectionSkuDescriptionPreview::class.java.classLoader,
            )!!
            val button = parcel.readParcelable<ThemedButton?>(
                ContentSectionSkuDescriptionPreview::class.java.classLoader,
            )!!
            return ContentSectionSkuDescriptionPreview(
                id = id,
                items = items,
                title = title,
                button = button,
            )
        }

        override fun newArray(size: Int): Array<ContentSectionSkuDescriptionPreview?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ContentSectionSkuDescriptionPreview> =
            SkuDescriptionPreviewCreator()
    }
}
