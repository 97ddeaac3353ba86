package vallarel.sdk.domain.entities.search

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedUrlImage

import app.domain.util.FormattingRange
import app.domain.util.FormattingRangeParceler

/**
 * The representation of a recent query of a user.
 *
 * @property term the recent query as a [NonBlankString]
 * @property category the additional information for the recent query (category, brand)
 * @property highlightRanges the search terms entered by the user, characters that will be highlighted
 * @property log an object that can be useful for analytics purposes
 * @property action the [Action] when the item is clicked
 * @property icon the [ThemedUrlImage] of the suggestion
 */
data class Suggestion(
    val term: NonBlankString,
    val highlightRanges: List<FormattingRange>,
    val category: SuggestionOrigin,
    val log: Map<String, String>,
    val action: Action?,
    val icon: ThemedUrlImage?,
) : RootObject {

    /**
     * Only the start of each range is checked. For example, a range starting at -1 fails
     * construction, and this also happens when unparcelling.
     */
    init {
        highlightRanges.forEach {
            require(it.lowerBound >= 0) { "All highlight ranges should start from at least zero" }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        term.writeToParcel(dest, flags)

        // Each collection is written as its element count followed by its elements, so the reader
        // knows how many entries to consume.
        dest.writeInt(highlightRanges.size)
        highlightRanges.forEach { with(FormattingRangeParceler) { it.write(dest, flags) } }

        category.writeToParcel(dest, flags)

        dest.writeInt(log.size)
        // The map is flattened into alternating key and value strings. A map of 2 entries writes
        // the int 2 and then four strings.
        log.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }

        dest.writeParcelable(action, flags)
        // The icon is preceded by a presence flag of 1 or 0, because ThemedUrlImage is written
        // inline and would otherwise be indistinguishable from absent.
        dest.writeInt(if (icon != null) 1 else 0)
        icon?.let { it.writeToParcel(dest, flags) }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Suggestion> = SuggestionCreator()
    }

    class SuggestionCreator : Parcelable.Creator<Suggestion> {

        /**
         * Reads must follow the write order exactly: term, ranges, category, log, action, icon.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            val term = NonBlankString.CREATOR.createFromParcel(parcel)

            var length = readInt()
            val highlightRanges = ArrayList<FormattingRange>(length)
            // The loop runs exactly `length` times. For example, a count of 3 adds three ranges,
            // and a count of 0 adds none.
            while (length-- != 0) {
                highlightRanges.add(FormattingRangeParceler.create(parcel))
            }

            val category = SuggestionOrigin.CREATOR.createFromParcel(parcel)

            length = readInt()
            // LinkedHashMap keeps the log entries in the same order in which they were parcelled.
            val log = LinkedHashMap<String, String>(length)
            while (length-- != 0) {
                // The key is read before the value, because the left-hand side of the assignment
                // is evaluated first.
                log[readString()!!] = readString()!!
            }

            val action = readParcelable<Action>(Suggestion::class.java.classLoader)

            val icon = if (readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(parcel)

            Suggestion(term, highlightRanges, category, log, action, icon)
        }

        override fun newArray(size: Int): Array<Suggestion?> = arrayOfNulls(size)
    }

}
