/*
 * Binds a UnitSizes row: an optional suggestion banner plus a nested RecyclerView of size pills
 * backed by its own SizeDisplayAdapter. A full bind builds a fresh inner adapter and a new flexbox
 * layout manager. A bind with a UnitSizes payload instead diffs the new values into the inner
 * adapter that is already attached. The click and touch handlers given to this delegate are passed
 * on to every inner adapter it creates.
 */
package sku.sizes.selection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.touch.TouchAnimator
import app.ui.decoration.EdgeMarginDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.sizes.presentation.UnitDisplayItem
import gr.vallarel.ui.common.sizes.presentation.UnitSizes
import gr.vallarel.widgets.ButtonAnimatable

internal class UnitSizesAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener?,
    private val touchHandler: TouchAnimator.TouchHandler<ButtonAnimatable>?,
    private val onShowMoreClicked: (UnitSizes) -> Unit
) : AdapterDelegate<UnitDisplayItem>(context, layoutInflater, onClickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.sku_sizes_bottom_sheet__size_selections__sizes, parent, false)
        return UnitSizesViewHolder(view)
    }

    override fun isForViewType(items: List<UnitDisplayItem>, position: Int): Boolean {
        return items[position] is UnitSizes
    }

    override fun onBindViewHolder(
        items: List<UnitDisplayItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        list: MutableList<Any>
    ) {
        // Only a UnitSizes in the first payload slot counts as a partial update, and the payload
        // then also supplies the suggestion data.
        val hasPayloads = list.isNotEmpty() && list[0] is UnitSizes
        val unitSizes = if (hasPayloads) list[0] as UnitSizes else items[position] as UnitSizes

        (viewHolder as UnitSizesViewHolder).bindSuggestion(unitSizes)

        // The partial path needs the holder to have had a full bind earlier, since it casts the
        // attached adapter. The inner adapter keeps the pill style it chose when it was created.
        if (hasPayloads) {
            (viewHolder.sizesList.adapter as SizeDisplayAdapter).updateItems((list[0] as UnitSizes).values)
        } else {
            // A full bind replaces any previous inner adapter, so the pill style is chosen again
            // from these values.
            val adapter = createSizesAdapter(unitSizes)
            // The decoration is added once; a recycled holder keeps it, so margins do not stack.
            if (viewHolder.sizesList.itemDecorationCount == 0) {
                viewHolder.sizesList.addItemDecoration(EdgeMarginDecoration(resources.getDimensionPixelSize(R.dimen.default_margin_1)))
            }
            viewHolder.sizesList.layoutManager = createLayoutManager(context)
            viewHolder.sizesList.adapter = adapter
            adapter.notifyDataSetChanged()
        }
    }

    private fun createLayoutManager(context: Context): FlexboxLayoutManager {
        return FlexboxLayoutManager(context).apply { flexDirection = 0 }
    }

    private fun createSizesAdapter(unitSizes: UnitSizes): SizeDisplayAdapter {
        return with(unitSizes) {
            SizeDisplayAdapter(context, inflater, clickListener, touchHandler, values)
        }
    }

    private fun UnitSizesViewHolder.bindSuggestion(unitSizes: UnitSizes) {
        // Reset first, so a recycled holder that showed another unit's suggestion does not keep
        // its banner or its click handler.
        descriptionContainer.visibility = View.GONE
        descriptionContainer.setOnClickListener(null)

        unitSizes.suggestionSizeItem?.let { sizeItem ->
            descriptionContainer.visibility = View.VISIBLE
            descriptionView.text = sizeItem.title

            descriptionContainer.setOnClickListener {
                // The whole UnitSizes is passed back, not just the suggestion item.
                onShowMoreClicked(unitSizes)
            }
        }
    }

    class UnitSizesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup uses !!, so the layout must provide all three ids or creating the holder
         * throws.
         */
        val sizesList: RecyclerView = itemView.findViewById<RecyclerView>(android.R.id.list)!!
        val descriptionView: TextView = itemView.findViewById<TextView>(R.id.sku_sizes_unit_description)!!
        val descriptionContainer: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.sku_sizes_unit_description_container)!!
    }
}
