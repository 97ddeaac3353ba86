package coreui.tools

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Forwards vertical scrolls of a [RecyclerView] to [ScrollEventDispatcher].
 */
internal class RecyclerScrollListener(
    private val dispatcher: ScrollEventDispatcher,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Mostly horizontal scrolls are ignored, and an equal dx and dy counts as vertical.
        if (abs(dx) > abs(dy)) return

        dispatcher.handleScroll(dy.toFloat())

        // -1: the list cannot scroll further up, i.e. it is at the top
        if (!recyclerView.canScrollVertically(-1)) {
            dispatcher.handleOverscroll(dy.toFloat())
        }
    }
}
