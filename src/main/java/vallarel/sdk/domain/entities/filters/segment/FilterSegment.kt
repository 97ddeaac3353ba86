/*
 * Holds a titled group of filters and rich filter chips that must contain at least one entry in
 * either list, and turns it into a Parcel and back. The Creator reads fields in exactly the order
 * writeToParcel writes them, and rebuilds the segment through the constructor, so the same
 * non-empty check runs again on parcelled data. Equality and hashing use only the four constructor
 * values, so two segments with different ids can still be equal.
 */
package vallarel.sdk.domain.entities.filters.segment

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.GarsaFen
import vallarel.sdk.domain.entities.filters.Filter

class FilterSegment(
        val title: NonBlankString?,
        val filters: List<Filter>?,
        val isPopular: Boolean,
        val richFilterChips: List<GarsaFen>?
) : BaseObject {


    /**
     * Always set to -1 in init and never written to the Parcel, so a rebuilt segment starts at -1
     * again; equals and hashCode ignore it.
     */
    override var id: Long


    init {
        // Each side is true when its list is null or empty, so this throws only when both are. For
        // example, filters = emptyList() with chips = null throws, while filters = [f] with chips
        // = null passes.
        if (filters?.isEmpty() != false && richFilterChips?.isEmpty() != false) {
            throw IllegalArgumentException("FilterSegment \"${title?.value ?: "no title"}\" must " +
                    "have at least one filter or rich filter chip")
        }
        id = -1L
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterSegment) return false
        if (title != other.title) return false
        if (filters != other.filters) return false
        if (isPopular != other.isPopular) return false
        if (richFilterChips != other.richFilterChips) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (filters?.hashCode() ?: 0)
        result = 31 * result + isPopular.hashCode()
        result = 31 * result + (richFilterChips?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "FilterSegment(title=$title, filters=$filters," +
            " isPopular=$isPopular, richFilterChips=$richFilterChips)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable field is preceded by a 1/0 presence flag, and each list then adds its
        // size, so the reader knows whether to read a value and how many items follow.
        if (title == null) dest.writeInt(0) else {
            dest.writeInt(1)
            title.writeToParcel(dest, flags)
        }
        if (filters == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(filters.size)
            // Filters are written without a class tag, so the reader must decode them with
            // Filter.CREATOR.
            filters.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeInt(if (isPopular) 1 else 0)
        if (richFilterChips == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(richFilterChips.size)
            // writeParcelable records each chip's class, so the reader needs a class loader to
            // restore it.
            richFilterChips.forEach { dest.writeParcelable(it, flags) }
        }

    }

    class Creator : Parcelable.Creator<FilterSegment> {

        override fun createFromParcel(parcel: Parcel): FilterSegment {
            // Reads must follow the write order: title flag and title, filters flag, count and
            // filters, popular int, chip flag, count and chips.
            val parcelableTitle = if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel)

            val filters = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                val newFilters = mutableListOf<Filter>()
                repeat(count) {
                    newFilters.add(Filter.CREATOR.createFromParcel(parcel))
                }
                newFilters
            }


            val isPopular: Boolean = parcel.readInt() != 0

            val filterChips = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                val newFilterChips = mutableListOf<GarsaFen>()
                repeat(count) {
                    // The !! throws if a chip entry reads back as null.
                    newFilterChips.add(parcel.readParcelable<GarsaFen>(FilterSegment::class.java.classLoader)!!)
                }
                newFilterChips
            }


            return FilterSegment(parcelableTitle, filters, isPopular, filterChips)
        }

        override fun newArray(size: Int): Array<FilterSegment?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
