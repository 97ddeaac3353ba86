package paging

/**
 * The paging code's name for [PageData]: one page of a paged list (its items, its number and whether it is the
 * last page).
 */
typealias DataState<T> = PageData<T>
