package vallarel.sdk.domain.entities.paging

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

/**
 * Pagination data.
 *
 * @property totalResults total results count
 * @property totalPages total pages count
 * @property page the page number
 * @property per results per page
 * @property cursorId the cursor id
 * @property loadMore shows if there are some more data that should be downloaded
 */
@Suppress("unused")
data class Pagination(val totalResults: Int,
                      val totalPages: Int,
                      val page: Int,
                      val per: Int,
                      val cursorId: Int,
                      val loadMore: Boolean): RootObject {

    /**
     * Returns `true` if there is a next page available.
     */
    val hasNextPage = page in 1 until totalPages

    /**
     * Returns `true` if this is the first page.
     */
    val isFirstPage = page == 1

    /**
     * Returns `true` if there is content in the pagination.
     */
    val hasContent = (totalPages > 0 && page > 0) || cursorId > 0

    /**
     * Returns `true` if this is the last page.
     */
    val isLastPage = page > 0 && page >= totalPages || !loadMore

    /**
     * Returns a new [Pagination] instance with the page set to the total pages.
     *
     * @return A new [Pagination] instance.
     */
    fun toLastPage() = copy(page = totalPages, loadMore = false)

    /**
     * Returns a new [Pagination] instance with all values reset.
     *
     * @return A new [Pagination] instance.
     */
    fun reset() = empty()

    override fun describeContents() = 0

    /**
     * The field order here must match the readInt order in CREATOR: totalResults, totalPages,
     * page, per, cursorId, loadMore.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(totalResults)
            writeInt(totalPages)
            writeInt(page)
            writeInt(per)
            writeInt(cursorId)
            // The boolean is written as an int, 1 for true and 0 for false, and CREATOR reads any
            // non-zero value back as true.
            writeInt(if (loadMore) 1 else 0)
        }
    }

    /**
     * empty() uses page 0 and totalPages 0, so hasContent is false, and loadMore is true, so
     * isLastPage is false until a page arrives.
     */
    companion object {
        /**
         * Returns an empty [Pagination] instance.
         *
         * @return A new [Pagination] instance.
         */
        fun empty() = Pagination(0, 0, 0, 0, 0, true)

        @JvmField
        val CREATOR = object : Parcelable.Creator<Pagination> {
            override fun createFromParcel(source: Parcel): Pagination = with(source) {
                // The arguments are read positionally in the same order writeToParcel wrote them,
                // so reordering either side swaps the values.
                return Pagination(
                        readInt(), readInt(), readInt(), readInt(), readInt(), readInt() != 0)
            }

            override fun newArray(size: Int): Array<Pagination?> = arrayOfNulls(size)
        }
    }
}
