/*
 * Holds paging counters from the REST layer and converts them to the domain Pagination, where
 * hasNextPage becomes loadMore. It also parcels itself by overriding writeToParcel from
 * RootObject. PaginatorCreator reads the same four ints back in the same order.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.paging.Pagination

@JsonObject
class Paginator(
    totalResults: Int = 0,
    totalPages: Int = 0,
    page: Int = 0,
    per: Int = 0
) : RootObject() {

    /**
     * cursorId and hasNextPage are not written to the parcel, so a parcelled copy comes back with
     * 0 and true.
     */
    @JsonField(name = ["cursor_id"])
    var cursorId: Int = 0

    @JsonField(name = ["total_results"])
    var totalResults: Int = totalResults

    @JsonField(name = ["total_pages"])
    var totalPages: Int = totalPages

    @JsonField(name = ["page"])
    var page: Int = page

    /**
     * Without a name, the JSON key defaults to the property name per.
     */
    @JsonField
    var per: Int = per

    @JsonField(name = ["has_next_page"])
    var hasNextPage: Boolean = true

    fun toPagination(): Pagination {
        return Pagination(
            totalResults = totalResults,
            totalPages = totalPages,
            page = page,
            per = per,
            cursorId = cursorId,
            loadMore = hasNextPage
        )
    }

    class PaginatorCreator : Parcelable.Creator<Paginator> {
        /**
         * Reads in the order writeToParcel writes: totalResults, totalPages, page, per; changing
         * one side alone shifts every value.
         */
        override fun createFromParcel(source: Parcel): Paginator {
            return Paginator(
                totalResults = source.readInt(),
                totalPages = source.readInt(),
                page = source.readInt(),
                per = source.readInt()
            )
        }

        override fun newArray(size: Int): Array<Paginator?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(totalResults)
        dest.writeInt(totalPages)
        dest.writeInt(page)
        dest.writeInt(per)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Paginator> = PaginatorCreator()
    }
}
