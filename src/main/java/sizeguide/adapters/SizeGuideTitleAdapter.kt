/*
 * Supplies the title rows of the size-guide list. Positions whose item is a SizeGuideTitleItem are
 * claimed, a holder is inflated from the title binding, and binding writes the item's title onto
 * the layout's root view, which is used directly as the text view.
 */
package sizeguide.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.SizeGuideTitleBinding
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideItem
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideTitleItem

internal class SizeGuideTitleAdapter(context: Context, inflater: LayoutInflater)
    : AdapterDelegate<SizeGuideItem>(context, inflater, null, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = SizeGuideTitleBinding.inflate(inflater, parent, false)
        return TitleViewHolder(binding)
    }

    override fun isForViewType(items: List<SizeGuideItem>, position: Int) =
            super.isForViewType(items, position) && items.getOrNull(position) is SizeGuideTitleItem

    /**
     * The casts assume the holder came from onCreateViewHolder here and the item passed
     * isForViewType; payloads are ignored, so every bind rewrites the text.
     */
    override fun onBindViewHolder(
            items: List<SizeGuideItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payload: List<Any>) {
        (holder as TitleViewHolder).bind(items[position] as SizeGuideTitleItem)
    }

    private inner class TitleViewHolder(private val binding: SizeGuideTitleBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SizeGuideTitleItem) {
            binding.root.text = item.title
        }
    }
}
