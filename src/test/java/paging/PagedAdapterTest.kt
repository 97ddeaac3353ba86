package paging

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import gr.vallarel.ui.settings.laidOut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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

    /** Scrolling back up past the dropped first page shows the loaded pages in order, each row once. */
    @Test
    fun aPageLoadedBackAtTheTopShowsThePagesInOrder() {
        val adapter = PagedAdapter<String>()
        adapter.getDelegateManager().addDelegate(0, object : AdapterDelegate<List<String>>() {
            override fun isForViewType(items: List<String>, position: Int) = true
            override fun onCreateViewHolder(parent: ViewGroup) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
            override fun onBindViewHolder(items: List<String>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
                (holder.itemView as TextView).text = items[position]
            }
        })
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        // each change's animations end at once (no frames are drawn here), then the rows are laid out in order
        fun rows(): List<String> {
            laidOut(list)
            list.itemAnimator!!.endAnimations()
            return laidOut(list).filterIsInstance<TextView>().map { it.text.toString() }
        }
        (1..5).forEach { page ->
            adapter.addPage(DataState(listOf("${page}a", "${page}b"), page, false))
            rows()
        }

        adapter.addPage(DataState(listOf("1a", "1b"), 1, false))

        assertEquals(listOf("1a", "1b", "2a", "2b", "3a", "3b", "4a", "4b"), rows())
    }
}
