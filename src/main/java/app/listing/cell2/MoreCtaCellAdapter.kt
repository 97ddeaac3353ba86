/*
 * Supplies one call-to-action cell that sits after a section's items, as a delegate of a composed
 * adapter. `isForViewType` claims only the slot one past the last item. `onCreateViewHolder`
 * inflates the cell and fixes its width from the constructor's CtaData. On bind, that same CtaData
 * is handed to the holder before `bind` reads it. A click goes to `onAction` when both it and the
 * CTA's action exist, and otherwise to the shared click listener.
 */
package app.listing.cell2

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.analytics.setCampaignTracking
import cta.SectionCta.CtaData
import ui.layout.CellSpacingAware
import ui.layout.SpacingDecoration
import app.view.ktx.bindView
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import app.ui.style.ContentSectionLayout

/**
 * Renders the CTA cell item.
 */
class MoreCtaCellAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val ctaData: CtaData,
    private val onAction: ((Action) -> Unit)?
) : AdapterDelegate<ContentSectionItem>(context, inflater, onClickListener, emptyList()), CellSpacingAware {

    private val cellSizing = SpacingDecoration(context, R.dimen.cell_content_section_item_sku_min_width)
    /**
     * Read once when the adapter is built, so holders keep the uiMode of that moment until a new
     * adapter is created.
     */
    val isDarkMode = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /**
     * The cell width from the spacing decoration; it is the fallback cell width below.
     */
    override fun getWidth(): Int = cellSizing.getWidth()

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.cell_cta_more, parent, false)
        val viewHolder = CtaViewHolder(view, clickListener)

        viewHolder.itemView.layoutParams.width = when {
            // The wide-block case takes priority over the layout check: a wide block in LARGE_LIST
            // still gets the wide width minus the line margin.
            ctaData.isWideBlock -> getDimenPixelSize(R.dimen.cell_content_section_item_wide_block_min_width) - getDimenPixelSize(R.dimen.content_section_item_sku_line_margin)
            ctaData.layout == ContentSectionLayout.LARGE_LIST -> getDimenPixelSize(R.dimen.tile_cell_home_image_driven_width)
            else -> getWidth()
        }

        return viewHolder
    }

    /**
     * With 5 items only position 5 matches, so this cell appears only if the host reports one more
     * position than the list holds.
     */
    override fun isForViewType(items: List<ContentSectionItem>, position: Int) = position == items.size

    override fun onBindViewHolder(
        items: List<ContentSectionItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast throws for a holder not built by this delegate's `onCreateViewHolder`.
        holder as CtaViewHolder
        // `setCtaData` must come before `bind`, which reads the holder's field; without it the
        // title would be null and no colour would be applied.
        holder.setCtaData(ctaData)
        holder.bind()
    }

    inner class CtaViewHolder(
        itemView: View,
        private val onClickListener: View.OnClickListener
    ) : RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView = bindView(R.id.cell_cta_title)
        private var ctaData: CtaData? = null

        init {
            itemView.setOnClickListener { view -> onCtaClick(itemView, view) }
        }

        private fun onCtaClick(view: View, view1: View) {
            val action = ctaData?.action
            when {
                // For example, with `onAction` set but a CtaData whose action is null, the click
                // falls through to the shared listener with the item view.
                onAction != null && action != null -> onAction.invoke(action)
                else -> onClickListener.onClick(view)
            }
        }

        fun bind() {
            // `Color.parseColor` throws on a string it cannot parse; a null at any step leaves the
            // colour from an earlier bind in place on a recycled holder.
            val textColor = ctaData?.textColor?.select(isDarkMode)?.value?.let { Color.parseColor(it) }

            titleView.text = ctaData?.title
            textColor?.let(titleView::setTextColor)

            itemView.setCampaignTracking(ctaData?.campaignTracking)

            // Puts the action on the same item view that `onCtaClick` hands to the shared
            // listener.
            itemView.tag = ctaData?.action
        }

        fun setCtaData(ctaData: CtaData?) {
            this.ctaData = ctaData
        }
    }
}
