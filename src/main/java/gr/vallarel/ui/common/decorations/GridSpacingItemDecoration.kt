package gr.vallarel.ui.common.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cells of a grid with [spanCount] columns by [spacing] (between columns, between
 * rows); with [includeEdge] the outer edges get the same spacing. [positionMapper] turns an
 * adapter position into the position inside the grid.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Spacing,
    private val includeEdge: Boolean = true,
    private val positionMapper: (Int) -> Int = { it },
) : RecyclerView.ItemDecoration() {

    constructor(spanCount: Int, spacing: Int, includeEdge: Boolean = true, positionMapper: (Int) -> Int = { it }) :
        this(spanCount, Spacing.uniform(spacing), includeEdge, positionMapper)

    /** The space between columns and the space between rows, in pixels. */
    class Spacing private constructor(val horizontal: Int, val vertical: Int) {
        companion object {
            fun uniform(spacing: Int) = Spacing(spacing, spacing)

            fun of(horizontal: Int, vertical: Int) = Spacing(horizontal, vertical)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition == RecyclerView.NO_POSITION) return
        val position = positionMapper(adapterPosition)
        val column = position % spanCount
        val horizontal = spacing.horizontal
        val vertical = spacing.vertical

        if (includeEdge) {
            outRect.left = horizontal - column * horizontal / spanCount
            outRect.right = (column + 1) * horizontal / spanCount
            if (position < spanCount) outRect.top = vertical
            outRect.bottom = vertical
        } else {
            outRect.left = column * horizontal / spanCount
            outRect.right = horizontal - (column + 1) * horizontal / spanCount
            if (position >= spanCount) outRect.top = vertical
        }
    }
}
