/*
 * Draws the text-only "show more" cell in a shelf of OnShelfItem entries. It accepts
 * ShowMoreOnShelfItem entries whose action is a LabelOnlyShowMoreAction, and gives each created
 * holder the same computed column width. Binding puts the action's text and action onto the root
 * view. The root view is both the text view and the click target. The click listener is attached
 * once per holder, and the action travels in the view's tag.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.vertical.adapter.presentation.OnShelfItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.ShowMoreOnShelfItem
import gr.vallarel.utils.ViewUtils
import app.ui.binding.SkuShowMoreLabelBinding
import vallarel.sdk.domain.entities.sku.LabelOnlyShowMoreAction

class LabelOnlyShowMoreDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<OnShelfItem>(context, inflater, onClickListener, listOf()) {

    /**
     * The width is applied at creation rather than at bind, so it stays fixed across recycling.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LabelOnlyShowMoreViewHolder(SkuShowMoreLabelBinding.inflate(inflater, parent, false))
            .apply { itemView.layoutParams.width = calculateCellWidth() }
    }

    private fun calculateCellWidth(): Int {
        val minColumnWidth = getDimenPixelSize(R.dimen.sku_vertical_recommendation_cell_min_width)

        return ViewUtils.calculateColumnWidth(
            context,
            minColumnWidth,
            getDimen(R.dimen.default_margin_1),
            getDimen(R.dimen.default_margin_4)
        )
    }

    override fun isForViewType(items: List<OnShelfItem>, position: Int): Boolean {
        // The cast in onBindViewHolder relies on this check having accepted the item and its
        // action type.
        return super.isForViewType(items, position) && items[position] is ShowMoreOnShelfItem && (items[position] as ShowMoreOnShelfItem).showMoreAction is LabelOnlyShowMoreAction
    }

    override fun onBindViewHolder(
        items: List<OnShelfItem>, position: Int, holder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        val item = items[position] as ShowMoreOnShelfItem
        val vh = (holder as LabelOnlyShowMoreViewHolder)
        vh.bind(item.showMoreAction as LabelOnlyShowMoreAction)
    }

    private inner class LabelOnlyShowMoreViewHolder(private val binding: SkuShowMoreLabelBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener(clickListener)
        }

        fun bind(showMore: LabelOnlyShowMoreAction) {
            binding.root.text = showMore.text
            // Each bind replaces the tag, so a recycled holder carries the action of the item it
            // currently shows.
            binding.root.tag = showMore.action
        }
    }
}
