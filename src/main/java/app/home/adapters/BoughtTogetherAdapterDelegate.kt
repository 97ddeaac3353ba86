/*
 * Binds the SKU rows of a bought-together list into RecyclerView cells. isForViewType claims
 * BoughtTogetherUiListItem rows, and onCreateViewHolder inflates an SKU cell. onBindViewHolder
 * wires click and tracking handlers, picks the card background by position, and hands the item to
 * the view holder along with one shared ContentSectionSkuCell. That cell is built once, with the
 * bought-together component set and a discount checker that always answers no. The delegate
 * remembers each card's first background, so a recycled card can move between last and non-last
 * positions.
 */
package app.home.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import analytics.SectionAnalytics as AnalyticsLogger
import app.listing.cell.ContentSectionSkuCell
import app.listing.cell.DiscountChecker
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.home.presentation.BoughtTogetherUiItem
import gr.vallarel.ui.home.presentation.BoughtTogetherUiListItem
import gr.vallarel.ui.home.presentation.BoughtTogetherUiModel
import gr.vallarel.ui.listing.SkuActionRequest
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.utils.impressionsanalytics.interactionevents.setClickTracking
import gr.vallarel.utils.impressionsanalytics.interactionevents.setInteractionTracking
import app.tracking.ImpressionAction
import app.listing.sku.CellDataSource
import app.listing.sku.SkuViewHolder
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import java.util.WeakHashMap

class BoughtTogetherAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val adapterCellDataProvider: PriceFormatter,
    private val analyticsLogger: AnalyticsLogger,
) : AdapterDelegate<BoughtTogetherUiModel>(context, inflater, onClickListener, emptyList()) {

    private val cellFactory = ContentSectionSkuCell(
        CellDataSource { boughtTogetherCellComponents },
        adapterCellDataProvider,
        context,
        resources,
        DisabledImpressionPolicy(),
    )

    /** The background each cell view had before its first bind. */
    private val defaultCardBackgrounds = WeakHashMap<View, Drawable?>()

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(
            R.layout.cell_home_bought_together_section_item_sku,
            parent,
            false,
        )
        return SkuViewHolder<ContentSectionItemSku>(view, clickListener, null, boughtTogetherCellComponents)
    }

    override fun isForViewType(items: List<BoughtTogetherUiModel>, position: Int): Boolean {
        return items[position] is BoughtTogetherUiListItem
    }

    override fun onBindViewHolder(
        items: List<BoughtTogetherUiModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // Precondition: the row must be a BoughtTogetherUiItem, or this cast throws
        // ClassCastException.
        val item = items[position] as BoughtTogetherUiItem

        // Keeps only the action requests aimed at this row's SKU, so a partial-update payload for
        // another SKU leaves this cell alone; with no payloads the list is empty.
        val cellActions = payloads
            .filterIsInstance<SkuActionRequest>()
            .filter { it.skuId == item.item.baseObjectId }

        val viewHolder = holder as SkuViewHolder<ContentSectionItemSku>
        viewHolder.setTag(item.item.action)

        // A tap is logged with the analytics logger first, then the view is passed on to the
        // listener given to the constructor.
        viewHolder.itemView.setOnClickListener { view ->
            analyticsLogger.logItemClick(item.item)
            clickListener.onClick(view)
        }
        // The card carries the SKU item as its tag, and its taps are tracked with
        // IMPRESSION_CART_ADD, while taps on the whole row are tracked as CLICK.
        viewHolder.getCardView()?.tag = (items[position] as BoughtTogetherUiItem).item
        viewHolder.getCardView()?.setClickTracking(item.item.interactionTracking,
            ImpressionAction.IMPRESSION_CART_ADD)
        viewHolder.itemView.setInteractionTracking(item.item.interactionTracking)
        viewHolder.itemView.setClickTracking(item.item.interactionTracking, ImpressionAction.CLICK)
        // The last row gets rounded bottom corners; other rows get their original background back.
        val cardView = viewHolder.getCardView()
        // The background is stored only on the card's first bind, before any rounded drawable is
        // set, so the stored value is the layout's own background. The weak map lets views that
        // are thrown away be garbage-collected.
        if (cardView != null && !defaultCardBackgrounds.containsKey(cardView)) {
            defaultCardBackgrounds[cardView] = cardView.background
        }
        // Example: with 4 items, position 3 gets the rounded drawable. If that view is later
        // recycled at position 1, the else branch puts back its stored background.
        if (position == items.size - 1) {
            viewHolder.getCardView()?.background =
                AppCompatResources.getDrawable(context, R.drawable.rounded_bottom_card_transparent)
        } else if (cardView != null) {
            cardView.background = defaultCardBackgrounds[cardView]
        }
        viewHolder.bind(item.item, cellActions, cellFactory)
    }

    /**
     * Passed to cellFactory as its DiscountChecker; hasDiscount returns false in every case.
     */
    internal class DisabledImpressionPolicy : DiscountChecker {
        override fun hasDiscount(): Boolean {
            return false
        }
    }
}
