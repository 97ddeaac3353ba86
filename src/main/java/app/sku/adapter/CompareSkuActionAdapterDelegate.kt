/*
 * Handles CompareSkuAction entries in a SKU action list. On click the base SkuActionAdapter runs
 * first. The clicked view then gets a new CompareSkuAction, with the same title and icon but the
 * negated isEnabled, under the sku_action_data tag key.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.vertical.adapter.presentation.CompareSkuAction
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuAction

class CompareSkuActionAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : SkuActionAdapter(context, inflater, onClickListener) {

    override fun isForViewType(items: List<SkuAction>, position: Int): Boolean {
        return position in items.indices && items[position] is CompareSkuAction
    }

    override fun onActionClicked(action: SkuAction, itemView: View) {
        super.onActionClicked(action, itemView)
        // Runs after super, so it overwrites any value super stored under the same key. An enabled
        // action leaves a tag built with false.
        itemView.setTag(
            R.integer.sku_action_data,
            CompareSkuAction(action.titleRes, action.iconRes, !action.isEnabled)
        )
    }
}
