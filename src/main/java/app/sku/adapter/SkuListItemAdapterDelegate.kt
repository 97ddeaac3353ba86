package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.addtocart.AddToCartSideEffect
import app.listing.sku.CellDataSource
import app.listing.sku.SkuListingAdapter
import app.listing.sku.SkuViewHolder
import app.listing.sku.layoutResId
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import addtocart2.AddToCartProxy
import torrano.TorraNoProxy
import gr.vallarel.ui.listing.filterSkuActions
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.utils.SkuGalleryBinder
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.sku.Sku

/**
 * Renders [SkuItem] rows as SKU cells whose layout comes from the listing cell components.
 */
class SkuListItemAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val applicationLogger: EventLogger,
    private val analyticsLogger: AnalyticsLogger,
    private val currency: Currency,
    private val listingSkuCellComponentsFactory: CellDataSource,
    private val torraNoProxy: TorraNoProxy,
    private val addToCartProxy: AddToCartProxy? = null,
    private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit = {},
    private val onAction: (Action) -> Unit,
) : AdapterDelegate<SkuListItem>(context, inflater, onClickListener, emptyList()) {

    // Built on the first onCreateViewHolder and then shared by every SkuViewHolder, so all long
    // clicks go through the same onClickListener.
    private val longClickListener: Lazy<View.OnLongClickListener> =
        lazy { createLongClickListener(onClickListener) }

    // Must stay declared above cellBinding. Kotlin runs property initializers in declaration
    // order, and cellBinding reads this value while the object is being built. If it were declared
    // later, the Lazy would still be null at that point.
    private val viewTracker: Lazy<SkuGalleryBinder> =
        lazy { createViewTracker(context) }

    // Same ordering rule as viewTracker. cellBinding calls getSkuActionHandler() during
    // construction, so this value is created then and not on first use.
    private val skuActionHandler: Lazy<PriceFormatter> =
        lazy { createSkuActionHandler(context) }

    /**
     * Cell-binding dependencies passed to [SkuViewHolder.bind] on every bind.
     */
    private val cellBinding = SkuListingAdapter.SkuCellBinding(
        listingSkuCellComponentsFactory,
        getSkuActionHandler(),
        getViewTracker(),
        context,
    )

    private fun createSkuActionHandler(context: Context) =
        PriceFormatter(applicationLogger, analyticsLogger, currency, context)

    private fun getSkuActionHandler() = skuActionHandler.value

    private fun getLongClickListener() = longClickListener.value

    private fun getViewTracker(): SkuGalleryBinder = viewTracker.value

    private fun createLongClickListener(onClickListener: View.OnClickListener) =
        View.OnLongClickListener {
            // A long click acts as a click and is consumed
            onClickListener.onClick(it)
            true
        }

    private fun createViewTracker(context: Context) =
        SkuGalleryBinder(analyticsLogger, context)

    override fun onBindViewHolder(items: MutableList<SkuListItem>, position: Int, holder: RecyclerView.ViewHolder, payload: List<Any>) {
        // Both casts rely on isForViewType having accepted this position. Any other item or holder
        // type throws ClassCastException.
        val skuItem = items[position] as SkuItem
        val skuViewHolder = holder as SkuViewHolder<Sku>

        skuViewHolder.setTag(skuItem.sku)
        // Only the action requests meant for this SKU
        val actions = payload
            .filterSkuActions()
            .filter { it.skuId == skuItem.sku.id }

        // Every holder gets the same cellBinding instance. When payload holds no actions for this
        // SKU, the list is empty.
        skuViewHolder.bind(skuItem.sku, actions, cellBinding)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val components = listingSkuCellComponentsFactory.getComponents()
        // attachToRoot is false because RecyclerView attaches the view itself. The parent is
        // passed only so the layout params resolve. The layout is fixed when the holder is
        // created, from the components current at that time.
        val view = inflater.inflate(components.layoutResId(context), parent, false)
        return SkuViewHolder<Sku>(
            view,
            clickListener,
            getLongClickListener(),
            components,
            addToCartProxy = addToCartProxy,
            onAddToCartSideEffect = onAddToCartSideEffect,
            torraNoProxy = torraNoProxy,
            onAction = onAction,
        )
    }

    /**
     * Tells the adapter if it's responsible for the row item at position.
     * Checks that an item exists at position and that this item is a [SkuItem].
     *
     * @param items
     * collection - all the items
     * @param position
     * integer - the current item position in the collection
     * @return Boolean - true if the element at index is a SkuItem, false otherwise.
     */
    override fun isForViewType(items: MutableList<SkuListItem>, position: Int) =
        position >= 0 && position < items.size && items[position] is SkuItem

}
