package ui.layout

import android.content.Context

/**
 * Interface that acts as a strategy for calculating cell width of cell.
 *
 */
interface CellSpacingAware {
    fun getWidth(): Int
    /**
     * Converts a dimen resource id to pixels, rounded so a non-zero size is at least one pixel.
     */
    fun getDimenPixelSize(context: Context, dimenRes: Int): Int {
        return context.resources.getDimensionPixelSize(dimenRes)
    }
}
