/*
 * Binds a single shelf SKU to the shared SKU cell view holder, with ratings and add-to-cart
 * components. One component set is built at construction and served through CellDataSource to both
 * the cell binder and every view holder. createViewHolder sets that set's layout type to Mixed for
 * narrow and wide screens before inflating. A bind tags the holder with its SKU and passes only
 * the payload actions for that SKU's id, and long clicks are forwarded to the click listener.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.addtocart.AddToCartSideEffect
import app.adapter.AdapterDelegate
import app.listing.sku.CellDataSource
import app.listing.sku.SkuViewHolder
import app.listing.sku.SkuListingAdapter as SkuCellBinder
import listingcell.CellComponent
import listingcell.ScreenType as ScreenSize
import addtocart2.AddToCartProxy
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.addtocart.mvi.Unchanged
import gr.vallarel.ui.listing.filterSkuActions
import gr.vallarel.ui.sku.vertical.adapter.presentation.OnShelfItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuOnShelfItem
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.utils.SkuGalleryBinder
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.listing.ListingSkuCellLayoutType
import vallarel.sdk.domain.entities.sku.Sku

class SkuEssentialCellDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val applicationLogger: EventLogger,
    private val analyticsLogger: AnalyticsLogger,
    private val currency: Currency,
    private val addToCartProxy: AddToCartProxy,
    private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    private val onAction: (Action) -> Unit,
) : AdapterDelegate<OnShelfItem>(
    context,
    inflater,
    onClickListener,
    emptyList(),
) {

    private val longClickListener by lazy { onClickListener.asLongClickListener() }
    /**
     * Although lazy, this helper and skuHelper are first read by the cellBinding initializer, so
     * both are created during construction.
     */
    private val trackerHelper by lazy { SkuGalleryBinder(analyticsLogger = analyticsLogger, context = context) }
    private val skuHelper by lazy {
        PriceFormatter(
            applicationLogger,
            analyticsLogger,
            currency,
            context,
        )
    }
    /**
     * This one mutable component set is shared by cellBinding and every view holder.
     */
    private val components = ListingSkuCellComponents().apply {
        addComponent(CellComponent.RATINGS)
        addComponent(CellComponent.ADD_TO_CART)
    }
    /**
     * The lambda returns the same instance each call, so the layout types set in createViewHolder
     * reach cellBinding and all holders.
     */
    private val cellDataSource = CellDataSource { components }
    private val cellBinding = SkuCellBinder.SkuCellBinding(cellDataSource, skuHelper, trackerHelper, context)

    override fun bindViewHolder(
        items: List<OnShelfItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: List<Any>,
    ) {
        // isForViewType guarantees this cast, and SkuViewHolder is always what createViewHolder
        // returns.
        val skuRelatedItem = items[position] as SkuOnShelfItem
        val selectionViewHolder = holder as SkuViewHolder<Sku>
        // Only the payload actions that concern this item's SKU
        val actions = payload
            .filterSkuActions()
            .filter { it.skuId == skuRelatedItem.sku.id }

        // The SKU is set as the holder's tag before binding.
        selectionViewHolder.setTag(skuRelatedItem.sku)
        selectionViewHolder.bind(skuRelatedItem.sku, actions, cellBinding)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // These layout types are set again at each holder creation; repeated calls write the same
        // values.
        cellDataSource.getComponents().apply {
            setLayoutType(ScreenSize.NARROW, ListingSkuCellLayoutType.Mixed)
            setLayoutType(ScreenSize.WIDE, ListingSkuCellLayoutType.Mixed)
        }
        val view = inflater.inflate(R.layout.layout_sku_essential, parent, false)
        return SkuViewHolder<Sku>(
            view = view,
            listener = clickListener,
            longListener = longClickListener,
            cellComponents = cellDataSource.getComponents(),
            addToCartProxy = addToCartProxy,
            onAddToCartSideEffect = onAddToCartSideEffect,
            addToCartButtonMode = Unchanged,
            onAction = onAction,
        )
    }

    /**
     * Matches only a list of exactly one SkuOnShelfItem; a list with two or more items is never
     * matched by this delegate.
     */
    override fun isForViewType(items: List<OnShelfItem>, position: Int): Boolean =
        super.isForViewType(items, position)
                && items[position] is SkuOnShelfItem
                && items.size == 1

    // A long click is handled the same way as a click
    private fun onLongClickViewHolder(onClickListener: View.OnClickListener) = View.OnLongClickListener { v ->
        onClickListener.onClick(v)
        // Returning true consumes the long press, so Android does not also fire a normal click on
        // release.
        true
    }

    private fun View.OnClickListener.asLongClickListener() =
        onLongClickViewHolder(this)
}
