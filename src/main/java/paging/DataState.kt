package paging

/**
 * One page of a paged list as the adapter hands it on: its items, its number (pages count from 1)
 * and whether more pages follow it.
 */
data class DataState<T>(
    val items: List<T>,
    val page: Int,
    val hasMore: Boolean,
)
