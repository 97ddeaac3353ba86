package ui.layout

import android.content.Context
import gr.vallarel.utils.ViewUtils

/**
 * A [CellSpacingAware] class that calculates the width cell based on a initial width.
 *
 * @property context Context
 * @property initialWidth Initial width of the cell.
 * @property recyclerViewMargin Margin for RV.
 */
class SpacingDecoration(
    private val context: Context,
    private val initialWidth: Int = com.niobiumlabs.android.apps.vallarel.R.dimen.cell_content_section_item_wide_block_min_width,
    private val recyclerViewMargin: Int = com.niobiumlabs.android.apps.vallarel.R.dimen.default_margin_4,
) : CellSpacingAware {

    override fun getWidth(): Int = cellWidth

    /**
     * initialWidth and recyclerViewMargin hold dimen resource ids, converted to pixels here. The
     * third argument always comes from default_margin_1. The result is computed once and cached.
     */
    private val cellWidth: Int by lazy {
        ViewUtils.calculateColumnWidth(
            context,
            getDimenPixelSize(context, initialWidth),
            getDimenPixelSize(context, com.niobiumlabs.android.apps.vallarel.R.dimen.default_margin_1).toFloat(),
            getDimenPixelSize(context, recyclerViewMargin).toFloat(),
        )
    }
}
