/*
 * Plugs a loyalty coins card into a RecyclerView adapter for order detail rows. isForViewType
 * claims rows that are LoyaltyCoinsUiItem. onCreateViewHolder wraps a fresh ComposeView in a
 * holder, and onBindViewHolder hands the row and the click handler to the holder, which sets
 * themed Compose content.
 */
package app.cart.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import gr.vallarel.ui.cart.presentation.LoyaltyCoinsUiItem
import gr.vallarel.ui.cart.presentation.UiOrderDetail
import loyalty.LoyaltyCoinsCard
import vallarel.sdk.action.Action
import theme.AppTheme

class LoyaltyBannerSectionAdapterDelegate(
    context: Context,
    layoutInflater: LayoutInflater,
    private val onClickListener: (Action) -> Unit
) : AdapterDelegate<UiOrderDetail>(context, layoutInflater, null, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return LoyaltyBannerViewHolder(composeView)
    }

    override fun isForViewType(items: List<UiOrderDetail>, position: Int): Boolean {
        return items[position] is LoyaltyCoinsUiItem
    }

    override fun onBindViewHolder(
        items: List<UiOrderDetail>, position: Int, holder: RecyclerView.ViewHolder, payload: MutableList<Any>
    ) {
        val viewHolder = holder as LoyaltyBannerViewHolder
        val item = items[position] as LoyaltyCoinsUiItem
        viewHolder.bind(item, onClickListener)
    }

    private class LoyaltyBannerViewHolder(
        private val composeView: ComposeView
    ) : RecyclerView.ViewHolder(composeView) {

        fun bind(uiItem: LoyaltyCoinsUiItem, onClickListener: (Action) -> Unit) {
            composeView.setContent {
                AppTheme {
                    LoyaltyCoinsCard(
                        item = uiItem,
                        onClick = { uiItem.action?.let(onClickListener) }
                    )
                }
            }
        }
    }
}
