/*
 * Header section of the search-bar kind, with an optional title, a required placeholder and a map
 * of string context pairs. The layout is a title flag and title, the placeholder, the pair count,
 * then key and value alternating for each pair. The companion CREATOR reads these in the same
 * order.
 */
package vallarel.sdk.domain.entities.config

import android.os.Parcel
import android.os.Parcelable

import headers.HeaderSectionType

import vallarel.sdk.domain.entities.common.NonBlankString

class HeaderSearchBarSection(
    val title: NonBlankString?,
    val placeholder: NonBlankString,
    val context: Map<NonBlankString, NonBlankString>,
) : HeaderSection(HeaderSectionType.SEARCH_BAR) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // The flag is written as 0 for no title and 1 when a title follows.
        when (title) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                title.writeToParcel(dest, flags)
            }
        }
        placeholder.writeToParcel(dest, flags)
        // Each entry is written key then value, so two pairs produce count 2 followed by key1,
        // value1, key2, value2.
        writeInt(context.size)
        context.forEach { (key, value) ->
            key.writeToParcel(dest, flags)
            value.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<HeaderSearchBarSection> {
        override fun createFromParcel(source: Parcel): HeaderSearchBarSection {
            val title = when (source.readInt()) {
                0 -> null
                else -> NonBlankString.CREATOR.createFromParcel(source)
            }
            val placeholder = NonBlankString.CREATOR.createFromParcel(source)
            val contextSize = source.readInt()
            // LinkedHashMap keeps the pairs in the order they were written, and a later pair with
            // an equal key replaces the earlier value.
            val context = LinkedHashMap<NonBlankString, NonBlankString>(contextSize)
            repeat(contextSize) {
                // The first argument is evaluated first, so the key is read before the value,
                // matching the writer.
                context.put(
                    NonBlankString.CREATOR.createFromParcel(source),
                    NonBlankString.CREATOR.createFromParcel(source)
                )
            }

            return HeaderSearchBarSection(title, placeholder, context)
        }

        override fun newArray(size: Int): Array<out HeaderSearchBarSection?> = arrayOfNulls(size)
    }
}
