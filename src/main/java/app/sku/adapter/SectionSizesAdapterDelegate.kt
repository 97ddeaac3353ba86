/*
 * Draws the size-selection row of a SKU list. Binding builds a SizeSelectionText from the item's
 * size chart and uses it to choose the label text. The bound item is then stored as the
 * container's tag. The container's click listener is the base class's clickListener, attached once
 * per holder, so its handler gets the view that carries the item currently shown.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.vertical.SizeListFormatter
import gr.vallarel.ui.sku.vertical.SizeSelectionText
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionSizesItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.domain.entities.sizes.SizeChart
import app.view.ktx.findView

class SectionSizesAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
) : AdapterDelegate<SkuListItem>(context, inflater, onClickListener, emptyList()) {

    override fun isForViewType(items: MutableList<SkuListItem>, position: Int): Boolean {
        // An out-of-range position returns false rather than throwing.
        return position in items.indices && items[position] is SectionSizesItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val rootView = inflater.inflate(R.layout.cell_sku_section__sizes, parent, false)
        return SectionSizesViewHolder(rootView)
    }

    override fun onBindViewHolder(
        items: MutableList<SkuListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: MutableList<Any>,
    ) {
        val item = items[position] as SectionSizesItem
        val sizeChart: SizeChart = item.sizeChart

        (holder as SectionSizesViewHolder).apply {
            // A new SizeSelectionText and SizeListFormatter are built on every bind from this
            // item's own chart. A recycled holder therefore never formats with the previous item's
            // chart.
            val errorText = SizeSelectionText(
                sizeChart,
                SizeListFormatter(sizeChart),
                itemView.context,
            )
            // Exactly one selected size shows that size. With zero or several, the label reads
            // "change" if hasSelectableSize is true, and the default text otherwise. For example,
            // two selected sizes for which hasSelectableSize returns true show "change".
            sizesLabel.text = if (item.selectedSizes.size == 1) {
                errorText.formatSelectedSizes(item.selectedSizes)
            } else if (errorText.hasSelectableSize(item.selectedSizes)) {
                getString2(R.string.change)
            } else {
                errorText.getSelectSizesPrompt()
            }

            // The tag is overwritten on each bind, so after recycling the clicked container
            // carries the current item, not an earlier one.
            sizesContainer.tag = item
        }
    }

    inner class SectionSizesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast throws ClassCastException if the view with this id is not a TextView.
         */
        val sizesLabel: TextView = findView(R.id.sku_sizes_label) as TextView
        val sizesContainer: View = findView(R.id.sku_sizes_container)

        init {
            // Set once when the holder is created, not per bind; the item it acts on comes from
            // the tag written in onBindViewHolder.
            sizesContainer.setOnClickListener(clickListener)
        }
    }
}
