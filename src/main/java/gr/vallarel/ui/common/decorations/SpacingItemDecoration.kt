/*
 * Adds a gap before every row except the first. For each item it finds the row the item belongs to
 * and skips the first row. It then puts the gap on the top, or on the left when the layout scrolls
 * horizontally.
 */
package gr.vallarel.ui.common.decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacing] pixels between the rows (or, in a horizontal list, the columns) of a list or grid;
 * the first row gets none.
 */
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * Resolves the dimension to whole pixels once, at construction.
     */
    constructor(context: Context, @DimenRes spacingRes: Int) :
        this(context.resources.getDimensionPixelSize(spacingRes))

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val layoutManager = parent.layoutManager
        // In a grid, items in the same row share a group index, so the whole first row stays
        // flush. With 3 columns of span 1, positions 0 to 2 are group 0 and position 4 is group 1.
        val group = if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup.getSpanGroupIndex(position, layoutManager.spanCount)
        } else {
            // Without a grid, or with no layout manager, each item is its own row.
            position
        }
        if (group == 0) return
        // GridLayoutManager extends LinearLayoutManager, so a horizontal grid also gets left gaps;
        // any other layout manager gets top gaps.
        if ((layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) {
            outRect.left = spacing
        } else {
            outRect.top = spacing
        }
    }
}
