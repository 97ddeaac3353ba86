/*
 * Keeps the current Pagination for a Paging implementation, starting from and resetting to an
 * empty page marked last; subclasses may read it, but only setPagination and reset replace it.
 */
package ui.pagination

import vallarel.sdk.domain.entities.paging.Pagination

abstract class PaginationHolder : Paging {

    protected var pagination: Pagination = Pagination.empty().toLastPage()
        private set

    fun getPage(): Int = pagination.page

    fun hasMorePages(): Boolean = pagination.hasContent

    // A null pagination keeps the current one.
    override fun setPagination(newPagination: Pagination?) {
        newPagination?.let { pagination = it }
    }

    fun reset() {
        pagination = Pagination.empty().toLastPage()
    }
}
