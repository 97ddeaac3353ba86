package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.listing.ListingTerm

/**
 * Describes a route to the filters screen
 * @param sourceId the id of the source requesting the filters
 * @param snapshot the snapshot that should be active on the filters screen
 * @param offset the offset
 * @param page the page
 * @param terms the applied listing terms, never empty when present
 * @param limit the optional limit
 */
@Suppress("MemberVisibilityCanPrivate", "unused")
class GoToDefaultFilters(
    val sourceId: Long,
    val snapshot: FiltersSnapshot,
    val offset: Long,
    val page: Int,
    val terms: List<ListingTerm>?,
    val limit: Long?
) : GoToFilters() {

    /**
     * A non-null terms list must hold at least one term. An empty list is rejected here with
     * IllegalArgumentException, and that includes one read back from a parcel with size 0.
     */
    init {
        // fail fast
        if (terms != null) {
            require(terms.any())
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Any reordering, or a field
     * added on only one side, shifts every later read.
     */
    class DefaultFiltersCreator : Parcelable.Creator<GoToDefaultFilters> {
        override fun createFromParcel(source: Parcel): GoToDefaultFilters {
            val sourceId = source.readLong()
            val snapshot = FiltersSnapshot.CREATOR.createFromParcel(source)
            val offset = source.readLong()
            val page = source.readInt()
            // Presence flag: 0 means terms was null, and any other value means a size and that
            // many terms follow. For example, two terms are written as 1, 2, term, term.
            val termsExist = source.readInt() != 0
            val terms = if (termsExist) {
                val termsSize = source.readInt()
                val currentTerms = ArrayList<ListingTerm>(termsSize)

                for (x in 0 until termsSize) {
                    currentTerms.add(ListingTerm.CREATOR.createFromParcel(source))
                }

                currentTerms
            } else {
                null
            }

            // Same flag scheme as terms. The flag 0 means no limit and no long follows, so a null
            // limit stays distinct from a limit of 0.
            val limitExists = source.readInt() != 0
            val limit = if (limitExists) {
                source.readLong()
            } else {
                null
            }

            return GoToDefaultFilters(sourceId, snapshot, offset, page, terms, limit)
        }

        override fun newArray(size: Int): Array<GoToDefaultFilters?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    /**
     * Write order must match DefaultFiltersCreator.createFromParcel field for field, including the
     * 0/1 presence flags before the optional values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(sourceId)
        snapshot.writeToParcel(dest, flags)
        dest.writeLong(offset)
        dest.writeInt(page)

        if (terms == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(terms.count())
            for (term in terms) {
                term.writeToParcel(dest, flags)
            }
        }

        if (limit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(limit)
        }
    }

    /**
     * Static CREATOR field, found by Android when unparcelling this route.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoToDefaultFilters> = DefaultFiltersCreator()
    }
}
