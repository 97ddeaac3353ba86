/*
 * Plain size pill delegate: it inflates the single-system pill layout and labels each pill with
 * the size's own label, with no dominant formatting.
 */
package sku.sizes.selection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.touch.TouchAnimator
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.sizes.presentation.SizeDisplayItem
import gr.vallarel.widgets.ButtonAnimatable

internal class SizePillAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener?,
    touchHandler: TouchAnimator.TouchHandler<ButtonAnimatable>?
) : BaseSizePillAdapter(context, layoutInflater, onClickListener, touchHandler) {

    override fun layoutRes() = R.layout.cell_sku_size_pill

    /**
     * Used whenever SizeDisplayAdapter finds that not every item qualifies for dominant labels.
     */
    override fun label(displayItem: SizeDisplayItem) = displayItem.size.label
}
