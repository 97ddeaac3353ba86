/*
 * Holds a titled block of one or more non-blank text lines plus an expandable flag, and writes it
 * to and from a Parcel. The constructor is private, so instances come from the creator within this
 * class. The init block rejects an empty line list, so a parcel whose line count is 0 makes
 * createFromParcel throw IllegalArgumentException.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.NonBlankString

class ExpandableText private constructor(
    val title: NonBlankString,
    val lines: List<NonBlankString>,
    val expandable: Boolean,
    override val routeKey: Action? = null,
) : ContentSectionItem {
    val itemId: Long
        get() = -1

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        output: Parcel,
        flags: Int,
    ) {
        with(output) {
            title.writeToParcel(this, flags)
            // The count comes before the lines so the reader knows how many NonBlankString entries
            // to consume.
            writeInt(lines.size)
            for (line in lines) {
                line.writeToParcel(this, flags)
            }
            // The Boolean is stored as int 1 or 0, and the reader treats any non-zero value as
            // true.
            writeInt(if (expandable) 1 else 0)
            writeParcelable(routeKey, flags)
        }
    }

    class ExpandableTextCreator : Parcelable.Creator<ExpandableText> {
        override fun createFromParcel(input: Parcel) =
            ExpandableText(
                title = NonBlankString.CREATOR.createFromParcel(input),
                lines =
                    MutableList(input.readInt()) {
                        // MutableList calls this lambda once per counted line, in order, and each
                        // call reads one line from the parcel.
                        NonBlankString.CREATOR.createFromParcel(input)
                    },
                expandable = input.readInt() != 0,
                routeKey = input.readParcelable(ExpandableText::class.java.classLoader),
            )

        override fun newArray(size: Int): Array<ExpandableText?> = arrayOfNulls(size)
    }

    init {
        // Runs after the properties are set, so it checks parcel-built instances too.
        if (lines.isEmpty()) {
            throw IllegalArgumentException("An Expandable Text must have at least one line")
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpandableText> = ExpandableTextCreator()
    }
}
