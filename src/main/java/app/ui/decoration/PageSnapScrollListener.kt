/*
 * On each scroll callback, asks the SnapHelper for the child it would snap to. It reports to the
 * listener whenever that child's adapter position differs from the last one reported.
 */
package app.ui.decoration

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Internal class to track scrolling and detect page changes
 */
internal class PageSnapScrollListener(
    private val snapHelper: SnapHelper,
    private val listener: PageChangeListener,
) : RecyclerView.OnScrollListener() {

    /**
     * Starts as NO_POSITION, so the first snap view found is reported with NO_POSITION as
     * oldPosition.
     */
    private var lastPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        recyclerView.layoutManager?.let { layoutManager ->
            val view = snapHelper.findSnapView(layoutManager)
            if (view != null) {
                val position = layoutManager.getPosition(view)
                if (position != lastPosition) {
                    listener.onPageChanged(position, lastPosition)
                    lastPosition = position
                }
            }
        }
    }

}
