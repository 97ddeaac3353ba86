/*
 * Binds the first sku of a bought-together section into a header row. It inflates a dedicated
 * header layout, wraps it in a SkuViewHolder and fills it through a ContentSectionSkuCell built
 * once per delegate. On each bind it keeps only the SkuActionRequest payloads aimed at this sku,
 * tags the holder with the sku's action, and shows or hides the description. It then lets the
 * holder bind the sku before capping the title. Clicks on the row are logged against the section
 * before reaching the shared click listener.
 */
package app.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import analytics.SectionAnalytics as BoughtTogetherAnalytics
import app.listing.cell.ContentSectionSkuCell
import app.listing.cell.DiscountChecker
import app.listing.sku.CellDataSource
import app.listing.sku.SkuViewHolder
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.home.presentation.BoughtTogetherHeaderUiItem
import gr.vallarel.ui.home.presentation.BoughtTogetherUiModel
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import gr.vallarel.ui.listing.SkuActionRequest
import gr.vallarel.utils.PriceFormatter
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import garnebex.setProgressiveText

internal class BoughtTogetherHeaderDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    adapterCellDataProvider: PriceFormatter,
    private val analyticsLogger: BoughtTogetherAnalytics,
) : AdapterDelegate<BoughtTogetherUiModel>(context, inflater, onClickListener, emptyList()) {

    private val adapterCellDataProvider: PriceFormatter

    /**
     * Built once per delegate and reused for every bind. Its component factory and the view holder
     * both use boughtTogetherCellComponents, and its discount checker always answers false.
     */
    private val cellAdapter: ContentSectionSkuCell = ContentSectionSkuCell(
        listingSkuCellComponentsFactory = CellDataSource(::createComponents),
        adapterCellDataProvider = adapterCellDataProvider,
        context = context,
        resources = resources,
        isAtLeastOneWithDiscount = AlwaysFalseProvider(),
    )

    init {
        this.adapterCellDataProvider = adapterCellDataProvider
    }

    private fun createComponents(): ListingSkuCellComponents = boughtTogetherCellComponents

    /**
     * Logs the sku click against whatever section the analytics logger currently holds, then
     * forwards the row view to the shared listener.
     */
    private fun onHeaderClick(
        item: BoughtTogetherHeaderUiItem,
        itemView: View
    ) {
        analyticsLogger.logItemClick(item.item)

        clickListener.onClick(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(
            R.layout.cell_home_bought_together_section_item_header,
            parent,
            false
        )

        return SkuViewHolder<ContentSectionItemSku>(
            view,
            clickListener,
            null,
            cellComponents = boughtTogetherCellComponents,
        )
    }

    override fun isForViewType(items: List<BoughtTogetherUiModel>, position: Int) = items[position] is BoughtTogetherHeaderUiItem

    override fun onBindViewHolder(
        items: List<BoughtTogetherUiModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        val item = items[position] as BoughtTogetherHeaderUiItem

        // Only requests whose skuId equals this sku's base object id pass, so a payload meant for
        // another sku in the same list leaves this row alone. With no payloads the list is empty.
        val skuIdList = payloads
            .filterIsInstance<SkuActionRequest>()
            .filter { request -> request.skuId == item.item.baseObjectId }
        holder as SkuViewHolder<ContentSectionItemSku>
        holder.setTag(item.item.action)
        holder.itemView.setOnClickListener { itemView ->
            onHeaderClick(item, itemView)
        }

        // Hidden when there is no description, so the row takes no space for it; the progressive
        // text below still receives the null value.
        holder.getDescriptionView()?.apply {
            isVisible = item.description != null
        }

        holder.getDescriptionView()?.let { description ->
            description.setProgressiveText(
                text = item.description,
                content = BoughtTogetherHeaderComposables.boughtTogetherHeader
            )
        }

        holder.bind(item.item, skuIdList, cellAdapter)
        // Set after bind so it overrides the line count that bind applies to the title.
        holder.getTitleView()?.maxLines = 1
    }

    /**
     * Passed as isAtLeastOneWithDiscount, so the cell is never told that any sku in this list has
     * a discount.
     */
    private class AlwaysFalseProvider : DiscountChecker {
        override fun hasDiscount() = false
    }
}
