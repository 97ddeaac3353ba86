package gr.vallarel.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import app.sku.variant.VariantSelectionState
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import vallarel.sdk.domain.entities.sku.variations.SkuVariant

/** Hands the list cells the helpers that render them and log their use. */
class AdapterCellDataProvider(
    val applicationLogger: EventLogger,
    val analyticsLogger: AnalyticsLogger,
    val context: Context?,
) {
    /** Renders the variant cells of the sku variation sheets. */
    val skuVariationsUiCoordinator: SkuVariantBinder = SkuVariantBinder()

    class SkuVariantBinder {
        /** Shows the variant's title and marks the cell selected, or disabled when unrelated. */
        fun bind(cell: View, title: TextView, variant: SkuVariant) {
            title.text = variant.title?.text?.value
            cell.isSelected = variant.state == VariantSelectionState.SELECTED
            cell.isEnabled = variant.state != VariantSelectionState.UNRELATED
        }
    }
}
