/*
 * Handles only SectionShowMorePrimaryItem entries. It inflates the show-more cell layout into the
 * base SectionShowMoreViewHolder, so the base class's binding can find the button.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionShowMoreItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionShowMorePrimaryItem

class SectionShowMorePrimaryDelegate(
    context: Context,
    inflater: LayoutInflater,
    clickListener: View.OnClickListener
) : SectionShowMoreDelegate(context, inflater, clickListener) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that its layout params apply.
        val view = inflater.inflate(R.layout.cell_sku_section__show_more, parent, false)
        return SectionShowMoreViewHolder(view)
    }

    override fun isPrimaryItem(item: SectionShowMoreItem): Boolean = item is SectionShowMorePrimaryItem
}
