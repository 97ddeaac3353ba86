package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.ItemDecoration] which reads grid spanning information
 * ([GridLayoutManager.LayoutParams.getSpanIndex] and [GridLayoutManager.SpanSizeLookup]) in order to apply
 * the correct spacing for spanned items.
 */
class GridSpacingDecoration(
    private val spanCount: Int,

    /**
     * Gets the gap/padding between each cell
     */
    private val space: Int,

    /**
     * Gets the spacing left outside around the container
     */
    private val containerSpace: Int,
) : RecyclerView.ItemDecoration() {
    private fun getSpanIndex(view: View): Int {
        // Views without grid layout params fall back to span index 1, not 0, so they never take
        // the first-column branch.
        return (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex ?: 1
    }

    /**
     * Outside a GridLayoutManager every item counts as spanning the full row.
     */
    private fun getSpanSizeAt(layoutManager: RecyclerView.LayoutManager?, position: Int): Int {
        return if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup.getSpanSize(position)
        } else spanCount
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // Ignore view if adapter is not supposed to handle it.
        if (position <= RecyclerView.NO_POSITION) return

        // Get span size of current position and span index of the view.
        val spanSize = getSpanSizeAt(parent.layoutManager, position)
        val spanIndex = getSpanIndex(view)

        // If the current cell spans the whole row, then add container spacing to each side.
        if (spanSize == spanCount) {
            // Full-width cells get only the container space on both sides; the between-cell gap
            // does not apply.
            outRect.left = containerSpace
            outRect.right = containerSpace
            return
        }

        // If the current cell is in the first column, then add container space to the left.
        if (spanIndex == 0) {
            outRect.left = containerSpace
            // First column keeps the outer space on the left and only its share of the gap on the
            // right, e.g. space 12, spanCount 3 gives right 4.
            outRect.right = space / spanCount
            return
        }

        // If the current cell is also the final cell in the row,
        // add container spacing to the right as well.
        if (spanCount == spanSize + spanIndex) {
            // Left share shrinks as the index grows: space 12, spanCount 3, index 2 gives left 12
            // - 8 = 4.
            outRect.left = space - spanIndex * space / spanCount
            outRect.right = containerSpace
            return
        }

        // Otherwise apply regular spacing amounts
        outRect.left = space - spanIndex * space / spanCount
        // Left of this cell plus right of the previous one sum to space, e.g. index 1 of 3 with
        // space 12: left 8, right 8.
        outRect.right = (spanIndex + 1) * space / spanCount
    }
}
