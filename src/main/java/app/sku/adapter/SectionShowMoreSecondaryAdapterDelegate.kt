/*
 * Inflates the secondary show-more cell and accepts only SectionShowMoreSecondaryItem items.
 * Everything else comes from SectionShowMoreDelegate.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionShowMoreItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionShowMoreSecondaryItem

class SectionShowMoreSecondaryAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    clickListener: View.OnClickListener,
) : SectionShowMoreDelegate(context, inflater, clickListener) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the inflated view itself.
        val view = inflater.inflate(R.layout.cell_sku_section__show_more_secondary, parent, false)
        return SectionShowMoreViewHolder(view)
    }

    /**
     * Returns true only for SectionShowMoreSecondaryItem instances, whatever the method name
     * suggests.
     */
    override fun isPrimaryItem(item: SectionShowMoreItem): Boolean {
        return item is SectionShowMoreSecondaryItem
    }
}
