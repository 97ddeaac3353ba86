/*
 * Supplies the image rows of the size-guide list. Positions whose item is a SizeGuideImageItem are
 * claimed, a holder is inflated from the image binding, and binding loads the item's image URL
 * into the layout's root view through loadUrlWithBuilder.
 */
package sizeguide.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.SizeGuideImageBinding
import app.view.ktx.loadUrlWithBuilder
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideImageItem
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideItem

internal class SizeGuideImageAdapter(context: Context, inflater: LayoutInflater)
    : AdapterDelegate<SizeGuideItem>(context, inflater, null, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = SizeGuideImageBinding.inflate(inflater, parent, false)
        return ImageViewHolder(binding)
    }

    /**
     * getOrNull turns an out-of-range position into a false answer instead of an exception.
     */
    override fun isForViewType(items: List<SizeGuideItem>, position: Int) =
            super.isForViewType(items, position) && items.getOrNull(position) is SizeGuideImageItem

    /**
     * Payloads are ignored, so every bind, partial or not, loads the image again from its URL.
     */
    override fun onBindViewHolder(
            items: List<SizeGuideItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payload: List<Any>) {
        (holder as ImageViewHolder).bind(items[position] as SizeGuideImageItem)
    }

    private inner class ImageViewHolder(private val binding: SizeGuideImageBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SizeGuideImageItem) {
            binding.root.loadUrlWithBuilder(item.image.url)
        }
    }
}
