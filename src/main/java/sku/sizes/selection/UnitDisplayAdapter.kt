/*
 * Lists size units as title rows and size-grid rows, with each row type handled by its own
 * delegate. Both delegates inflate through a context themed with the listing style, and new lists
 * are applied with a DiffUtil pass.
 */
package sku.sizes.selection

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import app.adapter.SectionedItemAdapter
import app.filters.price.UnitDiffCallback
import app.touch.TouchAnimator
import androidx.recyclerview.widget.DiffUtil
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.sizes.presentation.UnitDisplayItem
import gr.vallarel.ui.common.sizes.presentation.UnitSizes
import gr.vallarel.widgets.ButtonAnimatable

class UnitDisplayAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener?,
    touchHandler: TouchAnimator.TouchHandler<ButtonAnimatable>?,
    onShowMoreClicked: (UnitSizes) -> Unit
) : SectionedItemAdapter<UnitDisplayItem>(context, layoutInflater, onClickListener) {

    companion object {
        /**
         * Distinct fixed view type ids keep title rows and size rows from sharing recycled
         * holders.
         */
        private const val TITLE_DELEGATE_VIEW_TYPE = 1999
        private const val SIZES_DELEGATE_VIEW_TYPE = 1998
    }

    init {
        // The constructor's layoutInflater is replaced for these delegates, so their rows pick up
        // the listing theme.
        val newContext = ContextThemeWrapper(context, R.style.SkzTheme_SizeSelection_Listing)
        val inflater = LayoutInflater.from(newContext)

        delegates.addDelegate(TITLE_DELEGATE_VIEW_TYPE, UnitTitleAdapter(newContext, inflater, onClickListener))
            .addDelegate(SIZES_DELEGATE_VIEW_TYPE, UnitSizesAdapter(newContext, inflater, onClickListener, touchHandler, onShowMoreClicked))
    }

    fun updateItems(items: List<UnitDisplayItem>) {
        val oldItems = this.items
        // As in SizeDisplayAdapter, the diff uses the old list before items is replaced, and the
        // updates are dispatched afterwards.
        val diffResult = DiffUtil.calculateDiff(UnitDiffCallback(oldItems, items))
        this.items = items
        diffResult.dispatchUpdatesTo(this)
    }
}
