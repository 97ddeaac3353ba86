/*
 * Draws SpecsListItem entries of the SKU list as a Compose SpecsListSection. isForViewType checks
 * the position against the list bounds before testing the type. Binding passes only the item's
 * specs list and replaces the ComposeView's content.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.topspecs.SpecsListSection
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SpecsListItem
import vallarel.sdk.domain.entities.sku.SpecItem
import theme.setThemedContent

class SpecsListDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<SkuListItem>(context, inflater, onClickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return SpecsListViewHolder(composeView)
    }

    override fun isForViewType(
        items: MutableList<SkuListItem>,
        position: Int
    ): Boolean = position in items.indices && items[position] is SpecsListItem

    override fun onBindViewHolder(
        items: List<SkuListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind recomposes from the full specs list.
        val item = items[position] as SpecsListItem
        (holder as SpecsListViewHolder).bind(item.specs)
    }

    inner class SpecsListViewHolder(
        private val composeView: ComposeView
    ) : RecyclerView.ViewHolder(composeView) {

        fun bind(specsList: List<SpecItem>) {
            // Replacing the content on each bind makes a recycled holder show only the newly bound
            // specs.
            composeView.setThemedContent {
                SpecsListSection(specsList = specsList)
            }
        }
    }
}
