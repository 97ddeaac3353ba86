/*
 * Delegate that supplies ListingPlusCellBinding cells for BoughtTogetherSkuListItem entries,
 * passing null and an empty list to the AdapterDelegate base.
 */
package sku.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.ListingPlusCellBinding
import gr.vallarel.ui.sku.vertical.adapter.presentation.BoughtTogetherSkuListItem

class BoughtTogetherAdapter(
    context: Context,
    layoutInflater: LayoutInflater
) : AdapterDelegate<BoughtTogetherSkuListItem>(context, layoutInflater, null, emptyList()) {

    /**
     * Keeps no reference to the binding, so child views are reachable only through the root view.
     */
    private class BoughtTogetherViewHolder(binding: ListingPlusCellBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself, while parent is
        // still passed so the layout params resolve.
        val itemBinding = ListingPlusCellBinding.inflate(inflater, parent, false)

        return BoughtTogetherViewHolder(itemBinding)
    }

    override fun onBindViewHolder(
        data: MutableList<BoughtTogetherSkuListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
    }
}
