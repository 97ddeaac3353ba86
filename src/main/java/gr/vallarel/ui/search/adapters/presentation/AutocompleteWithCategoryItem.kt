/*
 * Carries an autocomplete suggestion across a Parcel: its term, highlight ranges, a
 * string-to-string log map and a suggestion category. writeToParcel writes the term, then a count
 * followed by each range, then a count followed by each key/value pair, and finally the category.
 * ParcelCreator reads the fields back in exactly that order, so any change to one side must be
 * mirrored on the other. CREATOR exposes the creator under the static field name that the
 * Parcelable mechanism looks up.
 */
package gr.vallarel.ui.search.adapters.presentation

import android.os.Parcel
import android.os.Parcelable
import parcelers.RangeParceler
import vallarel.sdk.domain.entities.search.SuggestionOrigin
import v20.i_2

internal data class AutocompleteWithCategoryItem(
    override val term: String,
    override val highlightRanges: List<i_2>,
    val log: Map<String, String>,
    val category: SuggestionOrigin,
) : AutocompleteItem() {

    class ParcelCreator : Parcelable.Creator<AutocompleteWithCategoryItem> {
        override fun createFromParcel(parcel: Parcel): AutocompleteWithCategoryItem {
            val term = parcel.readString()!!
            // The count written before the ranges bounds the loop, and the list is presized to it;
            // each range is read through RangeParceler, the same helper that wrote it.
            val rangeSize = parcel.readInt()
            val ranges = ArrayList<i_2>(rangeSize)
            for (i in 0 until rangeSize) {
                ranges.add(RangeParceler.create(parcel))
            }
            // Pairs were written key first, then value, so each key is read before its value; a
            // null string here throws at the !!.
            val logSize = parcel.readInt()
            var log = mutableMapOf<String, String>()
            for (i in 0 until logSize) {
                val key = parcel.readString()!!
                log[key] = parcel.readString()!!
            }
            // The category comes last, matching writeParcelable at the end of writeToParcel.
            val category = parcel.readParcelable<SuggestionOrigin>(
                AutocompleteWithCategoryItem::class.java.classLoader,
            )!!
            return AutocompleteWithCategoryItem(term, ranges, log, category)
        }

        override fun newArray(size: Int): Array<AutocompleteWithCategoryItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(term)
            // Writing the size first lets the reader know how many ranges follow, since nothing
            // else in the stream marks the end.
            writeInt(highlightRanges.size)
            highlightRanges.forEach {
                with(RangeParceler) { it.write(dest, flags) }
            }
            writeInt(log.size)
            log.forEach {
                writeString(it.key)
                writeString(it.value)
            }
            writeParcelable(category, flags)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<AutocompleteWithCategoryItem> = ParcelCreator()
    }
}
