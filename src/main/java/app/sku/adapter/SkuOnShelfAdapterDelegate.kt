/*
 * Shows SkuOnShelfItem entries as listing SKU cells of computed width and full parent height.
 * Cells are built from components supplied by CellDataSource. Their layout comes from layoutResId,
 * and they are wrapped in a SkuViewHolder in IncreaseDecrease add-to-cart mode. One SkuCellBinding
 * is built at construction and shared by every bind. Each bind passes the SKU with only those
 * payload actions aimed at that SKU, so a partial update for one cell does not reach the others.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.addtocart.AddToCartSideEffect
import app.listing.sku.CellDataSource
import app.listing.sku.SkuListingAdapter.SkuCellBinding
import app.listing.sku.SkuViewHolder
import app.listing.sku.layoutResId as listingSkuCellLayout
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import addtocart2.AddToCartProxy
import com.niobiumlabs.android.apps.vallarel.R
import torrano.TorraNoProxy
import gr.vallarel.addtocart.mvi.IncreaseDecrease
import gr.vallarel.ui.listing.filterSkuActions
import gr.vallarel.ui.sku.vertical.adapter.presentation.OnShelfItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuOnShelfItem
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.utils.SkuGalleryBinder
import gr.vallarel.utils.ViewUtils
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.sku.Sku

class SkuOnShelfAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val applicationLogger: EventLogger,
    private val analyticsLogger: AnalyticsLogger,
    private val currency: Currency,
    private val listingSkuCellComponentsFactory: CellDataSource,
    private val addToCartProxy: AddToCartProxy,
    private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    private val torraNoProxy: TorraNoProxy,
    private val onAction: (Action) -> Unit
) : AdapterDelegate<OnShelfItem>(
    context,
    inflater,
    onClickListener,
    emptyList()
) {

    /**
     * Long press runs the same click listener. Returning true marks the long click as consumed.
     */
    private val longClickListener by lazy {
        View.OnLongClickListener { v ->
            onClickListener.onClick(v)
            true
        }
    }

    /**
     * Although declared lazy, this and skuCellTracker are created during construction, because the
     * skuCellBinder initializer below reads both.
     */
    private val skuCellLogger by lazy { SkuGalleryBinder(analyticsLogger, context) }

    private val skuCellTracker by lazy {
        PriceFormatter(applicationLogger, analyticsLogger, currency, context)
    }

    /**
     * Initialized in declaration order, after the two lazy properties above. It is held for the
     * delegate's lifetime and passed to every bind.
     */
    private val skuCellBinder: SkuCellBinding = SkuCellBinding(
        listingSkuCellComponentsFactory = listingSkuCellComponentsFactory,
        adapterCellDataProvider = skuCellTracker,
        renderImageUiCoordinator = skuCellLogger,
        context = context
    )

    override fun isForViewType(items: List<OnShelfItem>, position: Int): Boolean {
        // Adds a type check on top of whatever the base class checks.
        return super.isForViewType(items, position) && items[position] is SkuOnShelfItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Components are fetched on every holder creation, and the same instance goes to both the
        // layout choice and the holder.
        val cellComponents = listingSkuCellComponentsFactory.getComponents()
        val cellLayout = cellComponents.listingSkuCellLayout(context)
        val view = inflater.inflate(cellLayout, parent, false)
        val viewHolder = SkuViewHolder<Sku>(
            view = view,
            listener = clickListener,
            longListener = longClickListener,
            cellComponents = cellComponents,
            addToCartProxy = addToCartProxy,
            onAddToCartSideEffect = onAddToCartSideEffect,
            addToCartButtonMode = IncreaseDecrease,
            torraNoProxy = torraNoProxy,
            onAction = onAction
        )
        // inflate with a parent yields non-null layoutParams. Height fills the parent, and width
        // is recomputed from cellWidth for each new holder.
        view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams.width = cellWidth
        return viewHolder
    }

    override fun onBindViewHolder(
        items: List<OnShelfItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: MutableList<Any>,
    ) {
        val item = items[position] as SkuOnShelfItem
        val viewHolder = holder as SkuViewHolder<Sku>
        // Keeps only the SKU actions whose skuId matches this item. With payloads for SKUs 1 and
        // 2, the cell for SKU 1 receives just the first.
        val assignedPayload =
            payload.filterSkuActions().filter { it.skuId == item.sku.id }
        viewHolder.setTag(item.sku)
        viewHolder.bind(item.sku, assignedPayload, skuCellBinder)
    }

    /**
     * Recomputed on every read: calculateColumnWidth gets the minimum cell width together with
     * default_margin_1 and default_margin_4.
     */
    private val cellWidth: Int
        get() {
            val minCellWidth = getDimenPixelSize(R.dimen.sku_vertical_recommendation_cell_min_width)
            val cellPadding = getDimen(R.dimen.default_margin_1)
            return ViewUtils.calculateColumnWidth(context, minCellWidth, cellPadding, getDimen(R.dimen.default_margin_4))
        }

}
