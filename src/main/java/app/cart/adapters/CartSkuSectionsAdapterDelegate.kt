/*
 * Binds cart rows that show a title, an optional ad badge and a nested list of SKUs.
 * createViewHolder inflates the row binding. On each bind the holder sets the title, the badge and
 * campaign tracking. It then builds a new SectionedItemAdapter whose default delegate gets the
 * same click listener, price formatter, proxies and side-effect callback that the outer delegate
 * received. One EdgeMarginDecoration instance is shared by every holder this delegate creates.
 */
package app.cart.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.SectionedItemAdapter
import vallarel.sdk.domain.entities.sku.Sku
import app.analytics.setCampaignTracking
import app.ui.binding.CartSkuSectionsBinding
import app.ui.decoration.EdgeMarginDecoration
import addtocart2.AddToCartProxy
import app.addtocart.AddToCartSideEffect
import torrano.TorraNoProxy
import gr.vallarel.ui.cart.presentation.CartItem
import gr.vallarel.ui.cart.presentation.CartSkuSectionsItem
import gr.vallarel.utils.PriceFormatter
import vallarel.sdk.action.Action
import theme.AppTheme
import ui.advertisements.setupAdBadge
import com.niobiumlabs.android.apps.vallarel.R

class CartSkuSectionsAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val clickListener: View.OnClickListener,
    private val adapterCellDataProvider: PriceFormatter,
    private val torraNoProxy: TorraNoProxy,
    private val addToCartProxy: AddToCartProxy,
    private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    private val onAction: (Action) -> Unit,
) : AdapterDelegate<CartItem>(context, inflater, clickListener, null) {

    /**
     * Built once per delegate from the default_margin_2 dimension and attached to the nested list
     * of each holder.
     */
    private val itemDecoration: EdgeMarginDecoration = EdgeMarginDecoration(
        resources.getDimensionPixelSize(R.dimen.default_margin_2),
        EdgeMarginDecoration.MarginPosition.FirstPosition(false),
    )

    override fun isForViewType(items: List<CartItem>, position: Int): Boolean =
        items[position] is CartSkuSectionsItem

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = CartSkuSectionsBinding.inflate(inflater, parent, false)
        // The holder gets the constructor's onAction, which ad-badge clicks use.
        return CartSkuSectionsViewHolder(binding, onAction)
    }

    override fun bindItem(
        data: List<CartItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: List<Any?>,
    ) {
        // Relies on isForViewType having matched; any other item type here would throw
        // ClassCastException.
        val item = data[position] as CartSkuSectionsItem
        (viewHolder as CartSkuSectionsViewHolder).bind(item)
    }

    inner class CartSkuSectionsViewHolder(
        private val binding: CartSkuSectionsBinding,
        private val onAction: (Action) -> Unit,
    ) :
        RecyclerView.ViewHolder(binding.root) {
        private fun bindTitleArea(data: CartSkuSectionsItem, onAction: (Action) -> Unit) {
            binding.cartSkuSectionTitle.apply {
                text = data.title
            }
            // Set on every bind, so a recycled holder hides a badge left over from a previous
            // item.
            binding.advertisingBadge.isVisible = data.advertisingBadge != null
            // Badge clicks are routed through handleBadgeClick. The trailing lambda supplies the
            // badge shape from the theme.
            binding.advertisingBadge.setupAdBadge(data.advertisingBadge, { handleBadgeClick(data, onAction, it) }) {
                AppTheme.shapes.small
            }
        }

        private fun handleBadgeClick(
            data: CartSkuSectionsItem,
            onAction: (Action) -> Unit,
            it: View?,
        ) {
            // Forwards only the light variant's action. If the badge, its light variant or its
            // action is null, the click does nothing.
            data.advertisingBadge?.light?.action?.let {
                onAction(it)
            }
        }

        fun bind(data: CartSkuSectionsItem) {
            bindTitleArea(data, onAction)
            // Tracking is reapplied on every bind so a recycled root carries the current item's
            // campaign.
            binding.root.setCampaignTracking(data.campaignTracking)

            binding.cartSkuSectionsSkus.apply {
                // A fresh adapter is built on every bind, so a recycled holder never shows the
                // previous item's SKUs.
                adapter = SectionedItemAdapter.SectionedAdapterBuilder.createDefault<Sku>(
                    this@CartSkuSectionsAdapterDelegate.context,
                    clickListener,
                )
                    .setDefaultDelegate(
                        CartSkuSectionsDelegate(
                            this@CartSkuSectionsAdapterDelegate.context,
                            inflater,
                            clickListener,
                            adapterCellDataProvider,
                            torraNoProxy,
                            addToCartProxy,
                            onAddToCartSideEffect,
                        ),
                    )
                    .addItems(data.skus)
                    .build()
                // Removing before adding keeps at most one copy of the shared decoration on this
                // list, however often the holder is rebound.
                removeItemDecoration(itemDecoration)
                addItemDecoration(itemDecoration)
            }
        }
    }
}
