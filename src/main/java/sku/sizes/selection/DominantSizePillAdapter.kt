/*
 * Renders pills from the multi-system layout, labelled with the item's dominant values when there
 * are any.
 */
package sku.sizes.selection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.touch.TouchAnimator
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.sizes.presentation.SizeDisplayItem
import gr.vallarel.widgets.ButtonAnimatable

internal class DominantSizePillAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener?,
    touchHandler: TouchAnimator.TouchHandler<ButtonAnimatable>?
) : BaseSizePillAdapter(context, layoutInflater, onClickListener, touchHandler) {

    override fun layoutRes() = R.layout.cell_sku_multi_system_size_pill

    override fun label(displayItem: SizeDisplayItem): CharSequence {
        // Values are joined with the dominant delimiter, so values 38 and 5 with delimiter "/"
        // give "38/5". A missing dominant item or null values fall back to size.label.
        return displayItem.dominantDisplayItem?.let { dominant ->
            dominant.values?.joinToString(separator = dominant.delimiter)
        } ?: displayItem.size.label
    }
}
