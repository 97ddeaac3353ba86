/*
 * Shows a flat list of size pills through one delegate chosen once at construction, and applies
 * later lists by diffing them against the current one.
 */
package sku.sizes.selection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.adapter.SectionedItemAdapter
import app.filters.price.SizeDiffCallback
import app.touch.TouchAnimator
import androidx.recyclerview.widget.DiffUtil
import gr.vallarel.ui.common.sizes.presentation.SizeDisplayItem
import gr.vallarel.widgets.ButtonAnimatable

class SizeDisplayAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener?,
    touchHandler: TouchAnimator.TouchHandler<ButtonAnimatable>?,
    sizeDisplayItems: List<SizeDisplayItem>
) : SectionedItemAdapter<SizeDisplayItem>(context, layoutInflater, onClickListener) {

    init {
        // Items must be assigned before the delegate is chosen below, because allItemsHaveDominant
        // reads them.
        items = sizeDisplayItems
        // Labels "XS" and "M" are two characters or fewer, so plain pills are used. An empty list
        // passes both checks and picks dominant pills.
        val sizesDelegateAdapter = if (allItemsHaveDominant()) {
            DominantSizePillAdapter(context, layoutInflater, onClickListener, touchHandler)
        } else {
            SizePillAdapter(context, layoutInflater, onClickListener, touchHandler)
        }
        delegates.addDelegate(sizesDelegateAdapter)
    }

    // Dominant pills are used only when every label is long and every item has a dominant display
    private fun allItemsHaveDominant(): Boolean = allLabelsWide(items) && items.all { it.dominantDisplayItem != null }

    fun updateItems(items: List<SizeDisplayItem>) {
        val oldItems = this.items
        val diffResult = DiffUtil.calculateDiff(SizeDiffCallback(oldItems, items))
        // The diff is taken against the old list first. The new list is stored before dispatching,
        // so any rebinds triggered by the updates read it.
        this.items = items
        diffResult.dispatchUpdatesTo(this)
    }
}
