/*
 * Models a titled block of non-blank text lines that can be shown expanded or collapsed, with an
 * optional action, and parcels it. The init check runs on every construction, including
 * createFromParcel, so an empty line list is rejected wherever the object comes from.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString

class ExpandableText(
    val title: String,
    val lines: List<NonBlankString>,
    val expanded: Boolean,
    override val action: Action? = null,
) : Parcelable, ContentSectionItem {
    init {
        require(lines.isNotEmpty()) { "An Expandable Text must have at least one line" }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpandableText) return false

        // The title is a plain String, but it is compared, hashed and parcelled through
        // NonBlankString's helpers, so those helpers must stay in step with each other.
        return NonBlankString.valuesEqual(title, other.title) &&
            lines == other.lines &&
            expanded == other.expanded &&
            action == other.action
    }

    override fun hashCode(): Int {
        var result = NonBlankString.hashCodeOf(title)
        result = 31 * result + lines.hashCode()
        result = 31 * result + expanded.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        NonBlankString.writeValue(title, dest, flags)
        // Lines are stored as a count followed by each line's value, and the flag as 1 or 0.
        // createFromParcel reads them in this order.
        dest.writeInt(lines.size)
        lines.forEach { NonBlankString.writeValue(it.value, dest, flags) }
        dest.writeInt(if (expanded) 1 else 0)
        dest.writeParcelable(action, flags)
    }

    companion object CREATOR : Parcelable.Creator<ExpandableText> {
        override fun createFromParcel(parcel: Parcel): ExpandableText {
            val title = NonBlankString.CREATOR.createFromParcel(parcel).value
            val linesCount = parcel.readInt()
            val lines = mutableListOf<NonBlankString>()
            for (i in 0 until linesCount) {
                lines += NonBlankString.CREATOR.createFromParcel(parcel)
            }
            // Any nonzero int counts as expanded.
            val expanded = parcel.readInt() != 0
            val action = parcel.readParcelable<Action>(ExpandableText::class.java.classLoader)
            // A line count of 0 or less yields an empty list here, so the constructor's require
            // throws IllegalArgumentException.
            return ExpandableText(title, lines.toList(), expanded, action)
        }

        override fun newArray(size: Int): Array<ExpandableText?> = arrayOfNulls(size)
    }
}
