/*
 * Holds one loaded page's items, its number and whether it is the final page.
 */
package paging

public data class PageData<T : Any>(
    val items: List<T>,
    val page: Int,
    val isLastPage: Boolean,
)
