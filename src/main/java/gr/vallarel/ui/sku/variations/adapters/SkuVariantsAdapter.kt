package gr.vallarel.ui.sku.variations.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.adapters.AbstractRecyclerViewAdapter
import gr.vallarel.utils.AdapterCellDataProvider
import vallarel.sdk.domain.entities.sku.variations.SkuVariant

/**
 * Grid of the variants of one variation. Each cell carries its variant as tag
 * R.integer.sku_variant_tag and reports clicks to [clickListener]; [selectedPosition] marks one
 * cell as selected, -1 for none beyond the variants' own state.
 */
class SkuVariantsAdapter(
    context: Context,
    inflater: LayoutInflater,
    private val selectedPosition: Int,
    private val cellBinder: AdapterCellDataProvider.SkuVariantBinder,
    private val clickListener: View.OnClickListener,
) : AbstractRecyclerViewAdapter<SkuVariant>() {

    init {
        addDelegate(SkuVariantDelegate(inflater))
    }

    private inner class SkuVariantDelegate(private val inflater: LayoutInflater) : AdapterDelegate<List<SkuVariant>>() {
        override fun isForViewType(items: List<SkuVariant>, position: Int) = true

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.sku_variant_cell, parent, false)) {}

        override fun onBindViewHolder(
            items: List<SkuVariant>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: MutableList<Any>,
        ) {
            val variant = items[position]
            // The cell's root is the sku_variant_container view that the click handler checks.
            val cell = holder.itemView
            cellBinder.bind(cell, cell.findViewById<TextView>(R.id.sku_variant_title)!!, variant)
            if (position == selectedPosition) cell.isSelected = true
            cell.setTag(R.integer.sku_variant_tag, variant)
            cell.setOnClickListener(clickListener)
        }
    }
}
