package ui.layout

import android.content.Context
import kotlin.math.round

/**
 * A [CellSpacingAware] class that calculates the width cell based on visible items
 *
 * @property context Context
 * @property targetItemsVisible a [Float] to dicide how many items must show
 * on screen width
 * @property minWidthRes min width for cell;depends on [targetItemsVisible]
 * @property maxWidthRes max width for cell;depends on [targetItemsVisible]
 * @property recyclerViewMarginRes Margin for RV.
 * @property defaultMargin base margin for calculating spaces between cells.
 */
class VisibleItemsWidthProvider(
    private val context: Context,
    private val targetItemsVisible: Float = 3.5f,
    private val minWidthRes: Int = com.niobiumlabs.android.apps.vallarel.R.dimen.cell_content_section_item_small_list_min_width,
    private val maxWidthRes: Int = com.niobiumlabs.android.apps.vallarel.R.dimen.cell_content_section_item_small_list_max_width,
    private val recyclerViewMarginRes: Int = com.niobiumlabs.android.apps.vallarel.R.dimen.default_margin_3,
) : CellSpacingAware {

    private val defaultMargin: Int =
        context.resources.getDimensionPixelSize(com.niobiumlabs.android.apps.vallarel.R.dimen.default_margin_1)

    private val recyclerViewMarginPx: Int =
        context.resources.getDimensionPixelSize(recyclerViewMarginRes)

    private val minWidthPx: Int =
        context.resources.getDimensionPixelSize(minWidthRes)

    private val maxWidthPx: Int =
        context.resources.getDimensionPixelSize(maxWidthRes)

    /**
     * Returns the clamped cell width held in itemCount.
     */
    override fun getWidth(): Int = itemCount

    private val itemCount: Int by lazy {
        // round ties to the even number, so 3.5 gives 4 but 2.5 gives 2.
        val itemCount = round(targetItemsVisible).toInt()
        // Example: 1080 px screen, 48 px margins, 8 px spacing and 3.5 targeted. That gives 4
        // cells and 3 gaps, so (1080 - 96 - 24) / 3.5 = 274.
        val dpWidthWithoutMarginsAndSpacings =
            (context.resources.displayMetrics.widthPixels - recyclerViewMarginPx * 2 - defaultMargin * (itemCount - 1))
        val rawWidth = (dpWidthWithoutMarginsAndSpacings / targetItemsVisible).toInt()

        // Clamped to the min and max widths. If min exceeds max, min wins.
        maxOf(minWidthPx, minOf(maxWidthPx, rawWidth))
    }
}
