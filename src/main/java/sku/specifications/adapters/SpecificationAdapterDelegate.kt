/*
 * Shows one specification per row, with its name, a mapped value text and an info icon, and
 * reports icon taps as the specification's explanation. Position matching and binding follow the
 * same pattern as the other delegates: claim only SkuSpecificationItem entries, then cast and
 * bind. The icon's click listener is set once per holder. bind decides visibility first and then
 * stores the explanation in the icon's tag, and the listener reads the explanation from that tag.
 * The click callback given to the constructor receives that explanation.
 */
package sku.specifications.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.fragments2.NavigationMenuMapper
import app.ui.binding.SpecificationItemBinding
import gr.vallarel.ui.sku.specifications.presentation.SkuSpecificationItem
import gr.vallarel.ui.sku.specifications.presentation.SkuSpecificationListItem
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecification
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecificationExplanation

class SpecificationAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onExplanationClicked: (SkuSpecificationExplanation) -> Unit
) : AdapterDelegate<SkuSpecificationListItem>(context, inflater, null, null) {

    override fun isForViewType(items: List<SkuSpecificationListItem>, position: Int): Boolean {
        // The range check returns false for out-of-bounds positions instead of letting
        // items[position] throw.
        return super.isForViewType(items, position) && position in 0..<items.size && items[position] is SkuSpecificationItem
    }

    override fun onBindViewHolder(items: List<SkuSpecificationListItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val specification = (items[position] as SkuSpecificationItem).specification
        (holder as SpecificationViewHolder).bind(specification)
    }

    public override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = SpecificationItemBinding.inflate(inflater, parent, false)
        return SpecificationViewHolder(binding)
    }

    private inner class SpecificationViewHolder(private val binding: SpecificationItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // One listener serves every specification this holder will show; the explanation to
            // report comes from the tag at tap time.
            binding.icon.setOnClickListener(::onItemClicked)
        }

        private fun onItemClicked(view: View) {
            // The tag is written only while the icon is visible, which happens only when the
            // explanation is non-null.
            val explanation = view.tag as SkuSpecificationExplanation
            onExplanationClicked(explanation)
        }

        fun bind(specification: SkuSpecification) {
            binding.title.text = specification.name
            // The whole specification and the resources go to NavigationMenuMapper.map, so any
            // formatting of the value comes from there, not from this delegate.
            binding.value.text = NavigationMenuMapper.map(specification, context.resources)
            // A specification with a null explanation hides the icon completely. GONE takes no
            // touches, so an old tag left on a hidden icon is never read.
            binding.icon.visibility = if (specification.explanation != null) View.VISIBLE else View.GONE
            if (binding.icon.isVisible) {
                binding.icon.tag = specification.explanation
            }
        }
    }
}
