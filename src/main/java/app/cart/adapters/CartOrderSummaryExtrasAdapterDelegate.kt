/*
 * Shows the cart's summary-extras row (coupon entry, loyalty coin redemption and an optional
 * help-center link) in a RecyclerView by hosting a Compose section in each view holder. The
 * delegate claims only positions that hold a CartItemSummaryExtras and gives each holder a bare
 * ComposeView. Each bind fills that view with a CartCouponSection built from the item. The three
 * constructor callbacks go unchanged to the section's click handlers.
 */
package app.cart.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import coupon.CartCouponSection
import gr.vallarel.ui.cart.presentation.CartItem
import gr.vallarel.ui.cart.presentation.CartItemSummaryExtras
import vallarel.sdk.action.Action
import theme.setThemedContent

class CartOrderSummaryExtrasAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit,
    private val redeemCoins: () -> Unit,
    private val openHelpCenter: () -> Unit
) : AdapterDelegate<CartItem>(context, inflater, null, null) {

    /**
     * This type check is what makes the unchecked casts in bindViewHolder hold.
     */
    override fun isForViewType(items: MutableList<out CartItem>, position: Int): Boolean =
        items[position] is CartItemSummaryExtras

    override fun bindViewHolder(
        items: MutableList<out CartItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as CartItemSummaryExtras)
    }

    /**
     * The holder starts with no content; it gets content only when bind runs.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(ComposeView(parent.context))

    private inner class ViewHolder(private val composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {

        fun bind(item: CartItemSummaryExtras) {
            // Each bind replaces the whole composition with one for the new item, so a recycled
            // holder drops the previous item's section.
            composeView.setThemedContent {
                val currentItem = item
                // The value is null when the item has no coinsRedeem, and that null is passed on
                // as loyaltyRedemption.
                val coins = currentItem.coinsRedeem?.cartInfo
                val couponSection = currentItem.couponEntryPoint
                val showHelpCenter = currentItem.showHelpCenter

                CartCouponSection(
                    sectionProps = couponSection,
                    loyaltyRedemption = coins,
                    showHelpCenter = showHelpCenter,
                    onRedeemCoinsClick = redeemCoins,
                    onAction = onAction,
                    onHelpCenterClick = openHelpCenter
                )
            }
        }
    }
}
