package paging

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PagedAdapterTest {

    @Test
    fun pagesAddUpAndOnlyTheLastPageStopsLoading() {
        val adapter = PagedAdapter<String>()
        adapter.addPage(DataState(listOf("a", "b"), 1, false))
        assertFalse(adapter.getHasMore())

        adapter.addPage(DataState(listOf("c", "d"), 2, true))

        assertEquals(4, adapter.itemCount)
        assertEquals(listOf("a", "b", "c", "d"), adapter.getAllPageData().items)
        assertFalse(adapter.getPageData(1)!!.isLastPage)
        assertTrue(adapter.getPageData(2)!!.isLastPage)
        // PagingScrollListener loads no further page once the last one is in.
        assertTrue(adapter.getHasMore())
    }

    /** A cleared list (new filters) shows only the pages added after it. */
    @Test
    fun pagesAddedAfterAClearAreTheOnlyRows() {
        val adapter = PagedAdapter<String>()
        adapter.addPage(DataState(listOf("a", "b"), 1, false))
        adapter.addPage(DataState(listOf("c", "d"), 2, true))

        adapter.clear()
        adapter.addPage(DataState(listOf("e"), 1, true))

        assertEquals(1, adapter.itemCount)
    }
}
