package ui.pagination

import vallarel.sdk.domain.entities.paging.Pagination

abstract class PaginationHolder : Paging {

    /**
     * Starts at Pagination.toLastPage(), and reset returns to it, so a fresh holder reports its
     * initial page state until real pagination arrives.
     */
    protected var pagination: Pagination = Pagination.toLastPage()
        private set

    fun getPage(): Int = pagination.getPage()

    fun hasMorePages(): Boolean = pagination.hasContent()

    // A null pagination keeps the current one.
    override fun setPagination(newPagination: Pagination?) {
        newPagination?.let { pagination = it }
    }

    fun reset() {
        pagination = Pagination.toLastPage()
    }
}
