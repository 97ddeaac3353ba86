package coreui.tools

import android.view.View
import kotlin.math.abs

/**
 * Forwards vertical scroll changes of a view to [ScrollEventDispatcher].
 */
internal class NestedScrollChangeListener(
    private val dispatcher: ScrollEventDispatcher,
) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val dy = scrollY - oldScrollY
        val dx = scrollX - oldScrollX

        // Mostly horizontal movement is ignored, and ties count as vertical.
        if (abs(dx) > abs(dy)) return

        dispatcher.handleScroll(dy.toFloat())

        // -1: the view cannot scroll further up, i.e. it is at the top
        if (v?.canScrollVertically(-1) == false) {
            dispatcher.handleOverscroll(dy.toFloat())
        }
    }
}
