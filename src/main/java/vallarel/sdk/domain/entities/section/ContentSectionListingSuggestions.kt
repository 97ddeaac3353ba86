/*
 * Holds a section of suggestion items with an optional title, label and action, and parcels it.
 * Items, title and action go through writeParcelable, which stores each class name so the reader
 * can rebuild any Parcelable subtype. The label is written inline behind a 0/1 presence flag
 * instead. The creator reads the id, count, items, title, flag, label and action in the order they
 * are written.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText

data class ContentSectionListingSuggestions(
    override val id: String,
    override val items: List<ContentSectionItem>,
    override val title: ProgressiveText?,
    val label: NonBlankString?,
    val action: Action?
) : ContentSectionWithItems, ContentSectionWithTitle {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionListingSuggestions> = SuggestionsCreator()
    }

    class SuggestionsCreator : Parcelable.Creator<ContentSectionListingSuggestions> {

        override fun createFromParcel(source: Parcel): ContentSectionListingSuggestions {
            // This loader is passed to every readParcelable call here so that the class names
            // stored with items, title and action can be resolved.
            val classLoader = ContentSectionListingSuggestions::class.java.classLoader
            val id = source.readString()!!
            val items = mutableListOf<ContentSectionItem>()
            // The !! makes a null item stop decoding with an exception, while title and action may
            // come back null.
            repeat(source.readInt()) { items += source.readParcelable<ContentSectionItem>(classLoader)!! }
            val title = source.readParcelable<ProgressiveText>(classLoader)
            return ContentSectionListingSuggestions(
                id = id,
                items = items,
                title = title,
                label = if (source.readInt() == 0) null else {
                    NonBlankString.CREATOR.createFromParcel(source)
                },
                action = source.readParcelable(classLoader)
            )
        }

        override fun newArray(size: Int): Array<ContentSectionListingSuggestions?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(items.size)
        items.forEach { dest.writeParcelable(it, flags) }
        dest.writeParcelable(title, flags)
        dest.apply {
            if (label == null) {
                writeInt(0)
            } else {
                writeInt(1)
                label.writeToParcel(this, flags)
            }
        }
        dest.writeParcelable(action, flags)
    }

    override fun describeContents(): Int = 0
}
