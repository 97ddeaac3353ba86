/*
 * Shows product-guide rows in a specification list and passes download taps to the callback
 * supplied at construction. isForViewType claims a position only when the item there is a
 * SkuProductGuideItem, and onBindViewHolder hands that item's guide to the holder. Each holder
 * gets one click listener when it is created, and every bind stores the current guide in the
 * download view's tag, so a tap reports whichever guide was bound last.
 */
package sku.specifications.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.ProductGuideCellBinding
import gr.vallarel.ui.sku.specifications.presentation.SkuProductGuideItem
import gr.vallarel.ui.sku.specifications.presentation.SkuSpecificationListItem
import vallarel.sdk.domain.entities.sku.specifications.SkuProductGuide

class ProductGuideAdapterDelegate(context: Context, inflater: LayoutInflater, private val onDownloadProductGuide: (SkuProductGuide) -> Unit) : AdapterDelegate<SkuSpecificationListItem>(context, inflater, null, null) {

    override fun isForViewType(items: List<SkuSpecificationListItem>, position: Int): Boolean {
        // The range check makes an out-of-range position return false instead of throwing:
        // position 5 on a 5-item list is not claimed.
        return super.isForViewType(items, position) && position in 0..<items.size && items[position] is SkuProductGuideItem
    }

    override fun onBindViewHolder(items: List<SkuSpecificationListItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // This cast depends on isForViewType having claimed this position, so only
        // SkuProductGuideItem entries should arrive here.
        val productGuide = (items[position] as SkuProductGuideItem).skuProductGuide
        (holder as ProductGuideViewHolder).bind(productGuide)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ProductGuideCellBinding.inflate(inflater, parent, false)
        return ProductGuideViewHolder(binding)
    }

    private inner class ProductGuideViewHolder(private val binding: ProductGuideCellBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is attached once per holder, not on each bind, so a recycled holder
            // keeps it.
            binding.skuProductGuideDownload.setOnClickListener(::onItemClicked)
        }

        private fun onItemClicked(view: View) {
            onDownloadProductGuide(view.tag as SkuProductGuide)
        }

        fun bind(productGuide: SkuProductGuide) {
            binding.apply {
                skuProductGuideLabel.text = productGuide.title
                // Storing the guide in the tag lets the one listener report the row's current
                // guide after the holder is recycled.
                skuProductGuideDownload.tag = productGuide
            }
        }
    }
}
