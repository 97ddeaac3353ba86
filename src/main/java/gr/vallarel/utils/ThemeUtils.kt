package gr.vallarel.utils

import android.content.Context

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
}
