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
class SpacingDecoration(
    private val spanCount: Int,
    private val spacing: Spacing,
    private val includeEdge: Boolean,
    private val viewTypePolicy: ViewTypePolicy = createDefaultViewTypePolicy(),
    private val resolveAffectedPosition: (Int) -> Int = { it },
) : RecyclerView.ItemDecoration() {

    /**
     * Sealed class to define how view types should be handled for margin decorations
     */
    sealed class ViewTypePolicy {
        /**
         * Check if the view type should be included in margin calculations
         *
         * @param viewType The view type to check
         * @return true if the margin should be applied for this view type
         */
        abstract fun isApplicable(viewType: Int?): Boolean
    }

    /**
     * Policy that includes margins for all view types
     */
    internal class AllViewTypesPolicy(private val viewTypes: IntArray) : ViewTypePolicy() {
        /**
         * The viewTypes array is never read; every type, including a null one, is accepted.
         */
        override fun isApplicable(viewType: Int?): Boolean = true
    }

    // Built only through create, where vertical spacing defaults to the horizontal one.
    class Spacing private constructor(
        val horizontal: Int,
        val vertical: Int,
    ) {
        companion object {
            fun create(horizontalSpacing: Int, verticalSpacing: Int = horizontalSpacing): Spacing {
                return Spacing(horizontalSpacing, verticalSpacing)
            }
        }
    }

    companion object Companion {
        /**
         * Creates the default view type policy
         *
         * @return A view type policy that applies to all view types
         */
        fun createDefaultViewTypePolicy(): ViewTypePolicy {
            return AllViewTypesPolicy(intArrayOf())
        }
    }

    private fun getSpanIndex(view: View): Int {
        // Views without grid layout params are treated as span index 1.
        return (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex ?: 1
    }

    private fun getSpanSizeAt(layoutManager: RecyclerView.LayoutManager?, position: Int): Int {
        return if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup.getSpanSize(position)
        } else spanCount
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // Ignore view if adapter is not supposed to handle it.
        if (position <= RecyclerView.NO_POSITION) return
        
        // Skip margin calculation if view type shouldn't be included in margin calculation
        val viewType = parent.adapter?.getItemViewType(position)
        // Filtering runs before position mapping, so an excluded type keeps its offsets untouched.
        if (!viewTypePolicy.isApplicable(viewType)) return

        // Apply external positional rules
        val affectedPosition = resolveAffectedPosition(position)

        // Ignore view if adapter is not supposed to handle it.
        if (affectedPosition <= RecyclerView.NO_POSITION) return

        // Get span size of current position and span index of the view.
        val spanSize = getSpanSizeAt(parent.layoutManager, position)
        // Span size comes from the raw adapter position while the top-row checks use the mapped
        // position.
        val spanIndex = getSpanIndex(view)

        val horizontalSpacing = spacing.horizontal
        val verticalSpacing = spacing.vertical

        if (includeEdge) {
            if (spanSize == spanCount) {
                outRect.left = horizontalSpacing
                outRect.right = horizontalSpacing
            } else {
                // With edges, the offsets split horizontalSpacing so every cell has the same
                // width: spacing 12, spanCount 3, index 1 gives left 8, right 8.
                outRect.left = horizontalSpacing - spanIndex * horizontalSpacing / spanCount
                outRect.right = (spanIndex + 1) * horizontalSpacing / spanCount
            }
            // Only the first spanCount mapped positions get top spacing; every row gets bottom
            // spacing, so vertical gaps stay equal.
            if (affectedPosition < spanCount) outRect.top = verticalSpacing
            outRect.bottom = verticalSpacing
            return
        }

        // Without edges, full-width cells keep zero side offsets.
        if (spanSize < spanCount) {
            // Index 0 gets left 0, and the last index gets right 0 when spacing divides evenly:
            // spacing 12, spanCount 3, index 2 gives left 8, right 0.
            outRect.left = spanIndex * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (spanIndex + 1) * horizontalSpacing / spanCount
        }
        // Only apply top spacing if view is over the span count.
        if (affectedPosition >= spanCount) {
            // Without edges, spacing goes only above rows after the first, leaving none at the
            // outer top.
            outRect.top = verticalSpacing
        }
    }
}
