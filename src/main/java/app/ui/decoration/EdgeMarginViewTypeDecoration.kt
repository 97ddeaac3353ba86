package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * An [RecyclerView.ItemDecoration] for applying a margin on the top or bottom of the items in a list,
 * optionally leaving out the first or last item.
 * It won't try to apply margins to Grid layouts or other complicated layout structures.
 * 
 * This version provides view type filtering, ensuring margins are only applied to specific view types.
 */
class EdgeMarginViewTypeDecoration(
    /**
     * Determines the margin for each item.
     */
    private val margin: Int,

    /**
     * Indicates the side of the margin. Defaults to first position.
     */
    private val marginPosition: MarginPosition = MarginPosition.FirstPosition(false),

    /**
     * Determines which view types should be included in the margin calculation
     */
    private val viewTypePolicy: ViewTypePolicy = createAllViewTypes()
) : RecyclerView.ItemDecoration() {
    companion object {
        /**
         * Creates a policy that applies to all view types
         * 
         * @return A ViewTypePolicy that includes all view types
         */
        fun createAllViewTypes(): ViewTypePolicy {
            // The array is ignored; this policy accepts every view type.
            return AllViewTypesPolicy(intArrayOf())
        }

        /**
         * Creates a policy with specific view types to include
         * 
         * @param viewTypes The view types to include in margin calculation
         * @return A ViewTypePolicy with the specified included view types
         */
        fun createIncludingViewTypes(vararg viewTypes: Int): ViewTypePolicy {
            return IncludeViewTypesPolicy(viewTypes)
        }

        /**
         * Creates a policy with specific view types to exclude
         * 
         * @param viewTypes The view types to exclude from margin calculation
         * @return A ViewTypePolicy with the specified excluded view types
         */
        fun createExcludingViewTypes(vararg viewTypes: Int): ViewTypePolicy {
            return ExcludeViewTypesPolicy(viewTypes)
        }
    }

    /**
     * Declares on which side the margin goes and whether the edge item gets it too.
     */
    sealed class MarginPosition {
        /**
         * The margin goes on the top; [applyOnFirst] also applies it to the first item.
         */
        class FirstPosition(val applyOnFirst: Boolean) : MarginPosition()

        /**
         * The margin goes on the bottom; [applyOnLast] also applies it to the last item.
         */
        class LastPosition(val applyOnLast: Boolean) : MarginPosition()
    }

    /**
     * Sealed class to define how view types should be handled for margin decorations
     */
    sealed class ViewTypePolicy {
        /**
         * Check if the view type should be included in margin calculations
         * 
         * @param viewType The view type to check
         * @return true if the margin should be applied, false otherwise
         */
        abstract fun isApplicable(viewType: Int?): Boolean
    }

    /**
     * Policy that includes margins for all view types
     */
    internal class AllViewTypesPolicy(private val viewTypes: IntArray) : ViewTypePolicy() {
        override fun isApplicable(viewType: Int?): Boolean = true
    }

    /**
     * Policy that includes margins only for specific view types
     * @param viewTypes The view types to include
     */
    internal class IncludeViewTypesPolicy(val viewTypes: IntArray) : ViewTypePolicy() {
        /**
         * A null view type, meaning no adapter, never matches, so nothing gets the margin.
         */
        override fun isApplicable(viewType: Int?): Boolean = 
            viewTypes.any { it == viewType }
    }

    /**
     * Policy that includes margins for all view types except specific ones
     * @param viewTypes The view types to exclude
     */
    internal class ExcludeViewTypesPolicy(val viewTypes: IntArray) : ViewTypePolicy() {
        /**
         * A null view type matches nothing, so it always gets the margin unless position rules say
         * otherwise.
         */
        override fun isApplicable(viewType: Int?): Boolean =
            !viewTypes.any { it == viewType }
    }

    private fun shouldSkipMargin(
        childPosition: Int,
        marginPosition: MarginPosition,
        parent: RecyclerView,
    ): Boolean {
        // Check view type first, skip the margin regardless of position if view type doesn't match
        val viewType = parent.adapter?.getItemViewType(childPosition)
        // The view type check comes first, so an excluded item is skipped even when it is the edge
        // item.
        if (!viewTypePolicy.isApplicable(viewType)) {
            return true
        }
        
        // Standard position logic for view types that support margins
        return when (marginPosition) {
            is MarginPosition.FirstPosition -> childPosition == 0 && !marginPosition.applyOnFirst
            is MarginPosition.LastPosition -> (childPosition == (parent.adapter?.itemCount ?: return true) - 1)
                && !marginPosition.applyOnLast
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val childPosition = parent.getChildAdapterPosition(view)
        // Only NO_POSITION is filtered; the adapter is queried with any other position.
        if (childPosition == RecyclerView.NO_POSITION) return
        
        if (shouldSkipMargin(childPosition, marginPosition, parent)) {
            return
        }

        // Only top or bottom is written, so horizontal offsets are left as they were.
        when (marginPosition) {
            is MarginPosition.FirstPosition -> {
                outRect.top = margin
            }
            is MarginPosition.LastPosition -> {
                outRect.bottom = margin
            }
        }
    }
}
