package paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A custom scroll listener that handles pagination for a
 * RecyclerView with a [LinearLayoutManager].
 */
class PagingScrollListener<T : Any>(
    private val layoutManager: LinearLayoutManager,
    private val adapter: PagedAdapter<T>,
    private val notifyOnPageChange: (DataState<T>) -> Unit,
    private val loadPage: (Int) -> Unit,
) : RecyclerView.OnScrollListener() {

    companion object

    private var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE
    /**
     * -1 never matches a real page, so the first visible page is always reported once.
     */
    private var lastPage: Int = -1

    private fun reportCurrentPage() {
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        if (firstVisibleItem < 0) return

        // A position past the end yields -1, which getPageData then rejects because it lies
        // outside the loaded range.
        val currentPage = adapter.getPageNumber(firstVisibleItem)
        if (currentPage != lastPage) {
            lastPage = currentPage
            adapter.getPageData(currentPage)?.let(notifyOnPageChange)
        }
    }

    /**
     * Loads the next page relative to the adapter's current page
     *
     * ## Failure Conditions
     * - headers or footers are being loaded.
     * - new items can't be added ([PagedAdapter.canAddNewItems] is false)
     * - there's more data to be fetched.
     */
    private fun prefetchNextPage(isOverScroll: Boolean = false) {
        // Without over-scroll, look one item past the last visible one
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        // On over-scroll the list is already at its last item, so there is no next position to
        // look at.
        val position = if (isOverScroll) lastVisibleItem else lastVisibleItem + 1
        // Any header or footer means a load is already underway, so this guard stops duplicate
        // requests during scrolling.
        if (adapter.hasHeaderOrFooter() || !adapter.canAddNewItems || adapter.getHasMore()) return

        val nextPage = adapter.getDisplayPage(position)
        if (nextPage == -1) return

        if (!adapter.isPageLoaded(nextPage)) {
            // The footer is set before loadPage, so a second scroll event sees hasHeaderOrFooter
            // and returns early.
            adapter.setHeaderState(false)
            loadPage(nextPage)
        }
    }

    /**
     * Loads the previous page relative to the adapter's current page
     *
     * ## Failure Conditions
     * - adapter is already on the edge page.
     * - adapter already has a header or footer (pagination is underway).
     * - new items can't be added ([PagedAdapter.canAddNewItems] is false)
     */
    private fun prefetchPreviousPage() {
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        if (firstVisibleItem < 0) return

        // An edge page means minPage is 1 or -1, so nothing lies before it.
        if (adapter.hasHeaderOrFooter() || !adapter.canAddNewItems || adapter.isOnEdgePage()) return

        val prevPage = adapter.getPreviousPage(firstVisibleItem)
        if (prevPage == -1) return

        if (!adapter.isPageLoaded(prevPage)) {
            // The header is set before loadPage for the same reason: it blocks repeated
            // previous-page requests until addPage clears it.
            adapter.setHeaderState(true)
            loadPage(prevPage)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        scrollState = newState
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Only react while idle or settling
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE &&
            scrollState != RecyclerView.SCROLL_STATE_SETTLING
        )
            return

        reportCurrentPage()

        // A negative dy means scrolling toward the top, so the previous page is fetched; dy of 0
        // fetches nothing.
        if (dy < 0) prefetchPreviousPage()
        else if (dy > 0) prefetchNextPage()
    }

    /**
     * Determines if the RecyclerView needs a previous or
     * next page loaded.
     * @param overScroll a negative number when on top edge, or a positive number when on the bottom edge,
     * 0 for no over-scroll
     */
    fun handleOverScroll(overScroll: Int) {
        // Zero over-scroll leaves both directions alone.
        if (overScroll < 0) prefetchPreviousPage()
        else if (overScroll > 0) prefetchNextPage(true)
    }
}
