package paging

/**
 * Where an adapter position falls in the paged data: the page and the item's offset within it.
 */
internal data class PagePosition(
    val page: Int,
    val offset: Int,
)
