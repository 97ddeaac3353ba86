/*
 * Contract for receiving pagination data and naming the next page to request.
 */
package ui.pagination

import vallarel.sdk.domain.entities.paging.Pagination

interface Paging {
    fun setPagination(newPagination: Pagination?)
    fun getNextPage(): Int
}
