package ui.layout

import android.content.Context

/**
 * A [CellSpacingAware] class that takes width directly from a dimen resource.
 *
 * @property context Context
 * @property dimenRes dimen resource id.
 */
class DimenWidthProvider(
    private val context: Context,
    private val dimenRes: Int,
) : CellSpacingAware {

    override fun getWidth(): Int = cellWidth

    /**
     * Resolved on the first getWidth call and cached, so later configuration changes are not
     * picked up.
     */
    private val cellWidth: Int by lazy {
        getDimenPixelSize(context, dimenRes)
    }
}
