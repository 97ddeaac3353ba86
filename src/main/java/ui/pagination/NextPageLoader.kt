package ui.pagination

class NextPageLoader : PaginationHolder() {
    /** A page is being fetched: its caller sets it when the request starts and clears it with the answer. */
    var isLoading: Boolean = false

    /**
     * Always one past the current page, for example page 3 gives 4, whether or not more pages
     * exist.
     */
    override fun getNextPage(): Int = pagination.page + 1

    /**
     * Both checks are needed: content must exist and the current page must not be the last.
     */
    fun canLoadNextPage(): Boolean =
        pagination.hasContent && pagination.isLastPage.not()
}
