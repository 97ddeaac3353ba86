package gr.vallarel.utils

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Layout helpers that depend on the screen. */
object ThemeUtils {
    /**
     * How many cells of [cellWidth] pixels, each with [cellMargin] on both sides, fit in a row of
     * the screen width less [rowMargins] on both sides; at least one.
     */
    @JvmStatic
    fun calculateSpanCount(context: Context, cellWidth: Int, cellMargin: Float, rowMargins: Float): Int {
        val width = context.resources.displayMetrics.widthPixels - 2 * rowMargins
        return maxOf(1, (width / (cellWidth + 2 * cellMargin)).toInt())
    }

    /**
     * A grid manager of [spanCount] columns (one gives a plain list), horizontal or vertical;
     * [initialPrefetchItemCount] is how many items a nested list prefetches.
     */
    @JvmStatic
    fun createLayoutManager(
        context: Context,
        horizontal: Boolean,
        initialPrefetchItemCount: Int,
        spanCount: Int,
    ): GridLayoutManager {
        val orientation = if (horizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL
        return GridLayoutManager(context, spanCount, orientation, false).also {
            it.initialPrefetchItemCount = initialPrefetchItemCount
        }
    }
}
