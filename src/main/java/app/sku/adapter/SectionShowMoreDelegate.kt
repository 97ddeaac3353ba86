/*
 * Provides the base for delegates that draw a button row for SectionShowMoreItem entries.
 * isForViewType accepts an item only when the subclass's isPrimaryItem agrees, which is how
 * subclasses divide these items among themselves. Subclasses also create the view, and it must be
 * a SectionShowMoreViewHolder because binding casts to it. Binding stores the item in the button's
 * tag, sets the label, attaches the shared click listener and picks the background color.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.view.ktx.findView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.vertical.GiftCardSummaryScreen
import gr.vallarel.ui.sku.vertical.SummaryScreen
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionShowMoreItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.utils.ViewUtils

abstract class SectionShowMoreDelegate(
    context: Context,
    inflater: LayoutInflater,
    clickListener: View.OnClickListener
) : AdapterDelegate<SkuListItem>(context, inflater, clickListener, emptyList()) {

    override fun isForViewType(
        items: MutableList<SkuListItem>,
        position: Int
    ): Boolean = when {
        position in items.indices && items[position] is SectionShowMoreItem -> {
            val item = items[position] as SectionShowMoreItem
            isPrimaryItem(item)
        }

        else -> false
    }

    override fun onBindViewHolder(
        items: List<SkuListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        val item = items[position] as SectionShowMoreItem
        val viewHolder = holder as SectionShowMoreDelegate.SectionShowMoreViewHolder

        viewHolder.button.tag = item
        // A SummaryScreen gets the more-description string and a GiftCardSummaryScreen gets the
        // learn-more string. Any other screen uses showMoreLabel, falling back to the generic
        // string when that label is null.
        viewHolder.button.text = when (item.screen) {
            is SummaryScreen -> getString2(R.string.sku_section_more_description)
            is GiftCardSummaryScreen -> getString2(R.string.sku_section_learn_more)
            else -> item.showMoreLabel?.value ?: getString2(R.string.sku_section_more)
        }
        viewHolder.button.setOnClickListener(clickListener)

        // Both branches set a color explicitly, so a recycled row never keeps a background left
        // over from an earlier item.
        viewHolder.itemView.setBackgroundColor(
            if (item.hasSurfaceBackgroundColor) {
                ViewUtils.resolveColorAttr(context, R.attr.colorSurface)
            } else {
                ViewUtils.resolveColorAttr(context, R.attr.backgroundNeutral0)
            }
        )
    }

    /**
     * Decides which subclass owns a given SectionShowMoreItem.
     */
    abstract fun isPrimaryItem(item: SectionShowMoreItem): Boolean

    inner class SectionShowMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val button: Button = findView(R.id.sku_section_more)
    }
}
