/*
 * Renders a bought-together content section as one row holding a vertical nested list. The outer
 * delegate turns the section's skus into UI models: the first becomes a header and the rest become
 * list items, with a non-data item after the header. It hands them to a per-holder
 * SectionedItemAdapter whose three factory delegates build the header, item and footer cells. Each
 * holder owns a section logger that its nested cells share. Each bind points both that logger and
 * the delegate-wide one at the section being shown before the items are rebound, and attaches
 * interaction and click tracking to the row view last.
 */
package app.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.SectionedItemAdapter
import analytics.SectionAnalytics as BoughtTogetherAnalytics
import app.tracking.ImpressionAction
import app.view.ktx.findView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.home.HomeAnalyticsLogger
import gr.vallarel.ui.home.presentation.BoughtTogetherHeaderUiItem
import gr.vallarel.ui.home.presentation.BoughtTogetherNonDataUiItem
import gr.vallarel.ui.home.presentation.BoughtTogetherUiListItem
import gr.vallarel.ui.home.presentation.BoughtTogetherUiModel
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.utils.impressionsanalytics.interactionevents.setClickTracking
import gr.vallarel.utils.impressionsanalytics.interactionevents.setInteractionTracking
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionBoughtTogether
import garnebex.setProgressiveText

class BoughtTogetherSectionDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    analyticsLogger: HomeAnalyticsLogger,
    private val adapterCellDataProvider: PriceFormatter
) : AdapterDelegate<ContentSection>(context, inflater, onClickListener, emptyList()) {

    /**
     * Wraps the shared home logger for the section list; each view holder wraps it again so its
     * nested cells report item clicks against its own section.
     */
    private val analyticsLogger = BoughtTogetherAnalytics(analyticsLogger)
    /**
     * In this initializer the name resolves to the constructor parameter, so this keeps the raw
     * HomeAnalyticsLogger from which each view holder builds its own section logger.
     */
    private val homeAnalyticsLogger = analyticsLogger

    /**
     * Exposes the delegate-wide section logger, whose section is the one set by the most recent
     * bind.
     */
    fun getAnalytics(): BoughtTogetherAnalytics {
        return analyticsLogger
    }

    /**
     * Example: skus A, B, C become header A, the non-data item, then list items B and C. Only the
     * header carries the section description.
     */
    private fun buildItems(item: ContentSectionBoughtTogether): List<BoughtTogetherUiModel> {
        val items: List<BoughtTogetherUiModel> = item.items.mapIndexed { index, sku ->
            if (index == 0) {
                BoughtTogetherHeaderUiItem(
                    sku,
                    item.description
                )
            } else {
                BoughtTogetherUiListItem(sku)
            }
        }
        // The non-data item sits right after the header.
        return items.toMutableList().apply {
            // With an empty sku list there is no header, so the non-data item goes at index 0.
            add(minOf(1, size), BoughtTogetherNonDataUiItem)
        }
    }

    /**
     * Header and item cells receive the holder's price formatter and section logger, so clicks in
     * them are reported against the section that holder shows.
     */
    private fun createHeaderCell(
        holder: BoughtTogetherViewHolder,
        onClickListener: View.OnClickListener,
        context: Context,
        inflater: LayoutInflater
    ): AdapterDelegate<BoughtTogetherUiModel> {
        return BoughtTogetherHeaderDelegate(
            context,
            inflater,
            onClickListener,
            holder.adapterCellDataProvider,
            holder.sectionAnalytics
        )
    }


    private fun createItemCell(
        holder: BoughtTogetherViewHolder,
        onClickListener: View.OnClickListener,
        context: Context,
        inflater: LayoutInflater
    ): AdapterDelegate<BoughtTogetherUiModel> {
        return BoughtTogetherAdapterDelegate(
            context,
            inflater,
            onClickListener,
            holder.adapterCellDataProvider,
            holder.sectionAnalytics
        )
    }

    /**
     * Unlike the header and item cells, the footer cell gets no price formatter or analytics.
     */
    private fun createFooterCell(
        context: Context,
        inflater: LayoutInflater,
        onClickListener: View.OnClickListener
    ): AdapterDelegate<BoughtTogetherUiModel> {
        return BoughtTogetherPlusAdapterDelegate(
            context,
            inflater,
            onClickListener
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.cell_content_section_bought_together, parent, false)
        return BoughtTogetherViewHolder(view, context, clickListener, adapterCellDataProvider)
    }

    override fun isForViewType(items: List<ContentSection>, position: Int) = items[position] is ContentSectionBoughtTogether

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast holds because isForViewType accepts only a ContentSectionBoughtTogether at this
        // position.
        val contentSection = (items[position] as ContentSectionBoughtTogether)
        (holder as BoughtTogetherViewHolder).apply {
            titleView.setProgressiveText(
                text = contentSection.title,
                content = BoughtTogetherComposables.progressiveTextRenderer
            )
            // Set on every bind, so the nested cells log their clicks against the section shown.
            analyticsLogger.setSection(contentSection)
            // The holder's logger is the one its header and item cells log through.
            sectionAnalytics.setSection(contentSection)
            // Items are rebuilt from the current section on every bind, so a recycled holder does
            // not keep another section's skus.
            bindItems(buildItems(contentSection))
            itemView.setInteractionTracking(contentSection.interactionTracking)
            itemView.setClickTracking(contentSection.interactionTracking, ImpressionAction.CLICK)
        }
    }

    private inner class BoughtTogetherViewHolder(
        itemView: View,
        context: Context,
        onClickListener: View.OnClickListener,
        val adapterCellDataProvider: PriceFormatter
    ): RecyclerView.ViewHolder(itemView) {

        private val recyclerView: RecyclerView = findView(R.id.content_section_items)
        /**
         * Built from the raw home logger, one per holder, so two visible sections do not share a
         * section logger.
         */
        val sectionAnalytics = BoughtTogetherAnalytics(homeAnalyticsLogger)
        /**
         * The three factories register header, item and footer cells in that order. Each
         * dereferences the listener with !!, so a null listener from the builder makes cell
         * creation throw.
         */
        private val itemAdapter = SectionedItemAdapter.SectionedAdapterBuilder
            .createDefault<BoughtTogetherUiModel>(context, onClickListener)
            .setDefaultFactoryDelegate { ctx, inflater, listener ->
                createHeaderCell(
                    this,
                    listener!!,
                    ctx,
                    inflater
                )
            }
            .setDefaultFactoryDelegate { ctx, inflater, listener ->
                createItemCell(
                    this,
                    listener!!,
                    ctx,
                    inflater
                )
            }
            .setDefaultFactoryDelegate { ctx, inflater, listener ->
                createFooterCell(
                    ctx,
                    inflater,
                    listener!!
                )
            }
            .build()

        val titleView: ComposeView = findView(R.id.content_section_title)

        /**
         * Attaches the adapter and a fresh vertical LinearLayoutManager on each call. It then
         * replaces the item list and signals changes over positions 0 until items.size.
         */
        fun bindItems(items: List<BoughtTogetherUiModel>) {
            recyclerView.adapter = itemAdapter
            recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            itemAdapter.items = items
            itemAdapter.notifyItemRangeChanged(0, items.size)
        }
    }

}
