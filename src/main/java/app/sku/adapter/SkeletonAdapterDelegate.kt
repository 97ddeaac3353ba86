/*
 * Shows placeholder skeleton rows for the SkeletonItem entries of an SKU list. Each holder
 * inflates a view-binding layout and, on bind, fills its embedded ComposeView with the shared
 * skeleton content.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.SkuSectionSkeletonBinding
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkeletonItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import theme.setThemedContent

class SkeletonAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
) : AdapterDelegate<SkuListItem>(context, inflater, onClickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = SkuSectionSkeletonBinding.inflate(inflater, parent, false)
        return SkeletonViewHolder(binding)
    }

    override fun isForViewType(items: MutableList<SkuListItem>, position: Int): Boolean {
        return items[position] is SkeletonItem
    }

    /**
     * Item data and payloads are ignored because every skeleton row looks the same.
     */
    override fun onBindViewHolder(data: MutableList<SkuListItem>, position: Int, viewHolder: RecyclerView.ViewHolder, payload: MutableList<Any>) {
        (viewHolder as SkeletonViewHolder).bind()
    }

    private class SkeletonViewHolder(private val binding: SkuSectionSkeletonBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // Runs on every bind, so a recycled holder has its content set again rather than
            // keeping an earlier composition.
            binding.composeView.setThemedContent { SkeletonSingletons.skeletonContent() }
        }
    }
}
