/*
 * Groups a titled list of listing suggestions with an optional icon and action, and round-trips it
 * through an Android Parcel. Optional parts get a 0/1 presence flag. The list is stored as a count
 * followed by each suggestion written inline, in the same order the reader consumes them.
 */
package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.UrlImage

public data class ListingSuggestions(
    public val icon: UrlImage?,
    public val title: NonBlankString,
    public val action: ListingSuggestionsAction?,
    public val suggestions: List<ListingSuggestion>,
) : RootObject {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        if (icon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            icon.writeToParcel(dest, flags)
        }
        title.writeToParcel(dest, flags)
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action.writeToParcel(dest, flags)
        }
        // The size prefix tells the reader how many entries to rebuild; an empty list writes just
        // 0.
        dest.writeInt(suggestions.size)
        suggestions.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    public companion object CREATOR : Parcelable.Creator<ListingSuggestions> {
        override fun createFromParcel(parcel: Parcel): ListingSuggestions = ListingSuggestions(
            icon = if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel),
            title = NonBlankString.createFromParcel(parcel),
            action = if (parcel.readInt() == 0) null else ListingSuggestionsAction.CREATOR.createFromParcel(parcel),
            suggestions = buildList {
                // Reads the count first, then calls ListingSuggestion's creator that many times.
                // With a count of 3, three consecutive suggestion records are consumed.
                repeat(parcel.readInt()) {
                    add(ListingSuggestion.createFromParcel(parcel))
                }
            }
        )

        override fun newArray(size: Int): Array<ListingSuggestions?> = arrayOfNulls(size)
    }
}
