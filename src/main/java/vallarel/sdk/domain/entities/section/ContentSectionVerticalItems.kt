/*
 * Models a vertical list of pills with an optional title, a layout and optional expand/collapse
 * settings, and converts it to and from a Parcel. visibleItems derives the rows to show from the
 * settings. writeToParcel and the nested creator must agree on the order id, count, items, title,
 * layout name, settings marker and settings.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import app.ui.style.ContentSectionLayout

import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.section.item.VerticalPill

/**
 * @property items a list of [VerticalPill] to be presented
 * @property title the content section title
 * @property layout the content section layout
 * @property expandCollapseSettings All the settings for displaying either expanded or collapsed content
 */
public data class ContentSectionVerticalItems(
    override val id: String,
    override val items: List<VerticalPill>,
    override val title: ProgressiveText?,
    val layout: ContentSectionLayout,
    val expandCollapseSettings: ExpandCollapseSettings?
) : ContentSectionWithItems, ContentSectionWithTitle {

    // With expand/collapse settings only the collapsed count of items is shown
    val visibleItems: List<ContentSectionItem>
        get() = expandCollapseSettings?.let {
            // Example: a visibleItemsWhenCollapsed of 3 over 5 items gives the first 3. A negative
            // value is clamped to 0 and gives an empty list, and a count above the size gives
            // every item. Without settings all items are visible.
            items
                .take(it.visibleItemsWhenCollapsed.coerceAtLeast(0))
        } ?: items

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ContentSectionVerticalItems> = ContentSectionEvaluationCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeInt(items.size)
            items.forEach { it.writeToParcel(this, flags) }
            writeParcelable(title, flags)
            // The layout travels as its enum name, and valueOf throws on read if the name matches
            // no constant.
            writeString(layout.name)
            expandCollapseSettings?.let {
                // The 1 or 0 marker tells the creator whether settings data follows.
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    class ContentSectionEvaluationCreator : Parcelable.Creator<ContentSectionVerticalItems> {
        override fun createFromParcel(parcel: Parcel): ContentSectionVerticalItems =
            ContentSectionVerticalItems(
                id = parcel.readString()!!,
                items = MutableList(parcel.readInt()) { VerticalPill.CREATOR.createFromParcel(parcel) },
                title = parcel.readParcelable(ContentSectionVerticalItems::class.java.classLoader),
                layout = ContentSectionLayout.valueOf(parcel.readString()!!),
                expandCollapseSettings = parcel.let {
                    when (it.readInt()) {
                        0 -> null
                        else -> ExpandCollapseSettings.CREATOR.createFromParcel(it)
                    }
                }
            )

        override fun newArray(size: Int): Array<ContentSectionVerticalItems?> = arrayOfNulls(size)
    }
}
