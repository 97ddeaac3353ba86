package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * An [RecyclerView.ItemDecoration] for applying a margin on one side of the items in a list,
 * optionally leaving out the first or last item.
 * When applied to a horizontal [LinearLayoutManager] or it's derivatives, it will apply left or right margin.
 * It won't try to apply margins to Grid layouts or other complicated layout structures.
 */
class EdgeMarginDecoration(
    /**
     * Determines the margin for each item.
     */
    private val margin: Int,

    /**
     * Indicates the side of the margin. Defaults to last without applying on the last item.
     */
    private val marginPosition: MarginPosition = MarginPosition.LastPosition(false),
) : RecyclerView.ItemDecoration() {
    /**
     * Declares on which side the margin goes and whether the edge item gets it too.
     */
    sealed class MarginPosition {
        /**
         * The margin goes on the right; [applyOnLast] also applies it to the last item.
         */
        class LastPosition(val applyOnLast: Boolean) : MarginPosition()

        /**
         * The margin goes on the left; [applyOnFirst] also applies it to the first item.
         */
        class FirstPosition(val applyOnFirst: Boolean) : MarginPosition()
    }

    /**
     * Reads the item count at call time, so the result follows adapter changes without caching.
     */
    private fun shouldSkipMargin(
        childPosition: Int,
        marginPosition: MarginPosition,
        parent: RecyclerView,
    ): Boolean {
        return when (marginPosition) {
            is MarginPosition.FirstPosition -> childPosition == 0 && !marginPosition.applyOnFirst
            is MarginPosition.LastPosition -> (childPosition == (parent.adapter?.itemCount ?: return true) - 1)
                && !marginPosition.applyOnLast
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val childPosition = parent.getChildAdapterPosition(view)
        // Only NO_POSITION is skipped here; other negative values reach the margin logic.
        if (childPosition == RecyclerView.NO_POSITION) return
        if (shouldSkipMargin(childPosition, marginPosition, parent)) {
            return
        }
        // Only one side is set; the other sides keep whatever outRect already holds.
        when (marginPosition) {
            is MarginPosition.FirstPosition -> outRect.left = margin
            is MarginPosition.LastPosition -> outRect.right = margin
        }
    }
}
