/*
 * Supplies the footer rows of the size-guide list. Positions whose item is a SizeGuideFooterItem
 * are claimed, a holder is inflated from the footer binding, and binding copies the item's footer
 * text onto the layout's root view. The casts when binding assume the holder came from
 * onCreateViewHolder here.
 */
package sizeguide.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.SizeGuideFooterBinding
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideFooterItem
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideItem

internal class SizeGuideFooterAdapter(context: Context, inflater: LayoutInflater)
    : AdapterDelegate<SizeGuideItem>(context, inflater, null, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = SizeGuideFooterBinding.inflate(inflater, parent, false)
        return FooterViewHolder(binding)
    }

    /**
     * getOrNull makes an out-of-range position answer false rather than throw, on top of the base
     * check.
     */
    override fun isForViewType(items: List<SizeGuideItem>, position: Int) =
            super.isForViewType(items, position) && items.getOrNull(position) is SizeGuideFooterItem

    override fun onBindViewHolder(
            items: List<SizeGuideItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payload: List<Any>) {
        (holder as FooterViewHolder).bind(items[position] as SizeGuideFooterItem)
    }

    private inner class FooterViewHolder(private val binding: SizeGuideFooterBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SizeGuideFooterItem) {
            binding.root.text = item.footer
        }
    }
}
