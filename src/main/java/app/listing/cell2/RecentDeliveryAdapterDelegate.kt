/*
 * Supplies the list cell for RecentDelivery items among ContentSectionItem rows and draws each one
 * with Compose. The delegate claims positions holding a RecentDelivery and creates a holder around
 * a new ComposeView. On bind it only assigns the item to the holder's delivery property, which is
 * backed by Compose state. Content is therefore set once per holder, and each later bind
 * recomposes it with the new item. The cell width comes from the spacing decoration's cell
 * spacing, converted from pixels.
 */
package app.listing.cell2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseAdapterDelegate
import composables.pxToDp
import ecommerce.delegates.uiOrder
import androidx.compose.foundation.layout.width
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.section.item.RecentDelivery
import ui.layout.CellSpacingAware
import ui.layout.SpacingDecoration
import theme.setThemedContent
import ui.suborder.recentDeliveryToUiItem

class RecentDeliveryAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: ((action: Action) -> Unit)?,
) : BaseAdapterDelegate<ContentSectionItem>(context, inflater, null, emptyList()), CellSpacingAware {

    private val spacingImpl = SpacingDecoration(context)
    override fun getCellSpacing() = spacingImpl.getCellSpacing()

    /**
     * This returns true only for RecentDelivery items, and the unchecked cast in onBindViewHolder
     * relies on it.
     */
    override fun isForViewType(items: List<ContentSectionItem>, position: Int) =
        items[position] is RecentDelivery

    /**
     * The payload is ignored, so every bind replaces the whole delivery.
     */
    override fun onBindViewHolder(
        items: List<ContentSectionItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: List<Any>,
    ) {
        (viewHolder as ViewHolder).delivery = items[position] as RecentDelivery
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(ComposeView(parent.context))

    private inner class ViewHolder(
        composeView: ComposeView,
    ) : RecyclerView.ViewHolder(composeView) {

        // The state starts as null, and the null check inside the content draws nothing until the
        // first bind.
        private val deliveryState: MutableState<RecentDelivery?> = mutableStateOf(null)
        var delivery by deliveryState

        // This runs once per holder, so later binds only write deliveryState, which triggers
        // recomposition.
        init {
            composeView.setThemedContent {
                // Convert the delivery to its UI model
                delivery?.let { delivery ->
                    val uiItem = delivery.recentDeliveryToUiItem()
                    // A null onAction becomes a no-op lambda, so uiOrder always receives a
                    // callback.
                    uiOrder(
                        item = uiItem,
                        onAction = onAction ?: {},
                        modifier = Modifier
                            .width(pxToDp(getCellSpacing()))
                    )
                }
            }
        }
    }
}
