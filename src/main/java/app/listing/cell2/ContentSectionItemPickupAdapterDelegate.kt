/*
 * Renders pickup orders in a RecyclerView by hosting a Compose UI inside each row.
 * onCreateViewHolder creates a bare ComposeView, and its ViewHolder sets the themed content once
 * in init. onBindViewHolder then only writes the row's PickupOrder into a Compose state, which
 * recomposes renderContent with the new order. Actions raised by the UI are logged through the
 * analytics logger and then passed to the optional onAction callback. Cell width comes from a
 * SpacingDecoration built with a fixed recycler margin.
 */
package app.listing.cell2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import analytics.SectionAnalytics as AnalyticsLogger
import ui.layout.CellSpacingAware
import ui.layout.SpacingDecoration
import com.niobiumlabs.android.apps.vallarel.R
import ecommerce.delegates.UiOrder
import androidx.compose.foundation.layout.width
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.section.item.PickupOrder
import utils.pxToDp
import ui.suborder.pickupOrderToUiItem
import theme.setThemedContent

/**
 * Adapter delegate that renders a [PickupOrder] inside a Compose view.
 */
class ContentSectionItemPickupAdapterDelegate(
        context: Context,
        inflater: LayoutInflater,
        onClickListener: View.OnClickListener,
        private val analyticsLogger: AnalyticsLogger,
        private val onAction: ((Action) -> Unit)?
) : AdapterDelegate<ContentSectionItem>(context, inflater, onClickListener, emptyList()),
        CellSpacingAware {

    private val spacingProvider: SpacingDecoration =
            SpacingDecoration(context, recyclerViewMargin = R.dimen.default_margin_4)

    override fun getWidth(): Int = spacingProvider.getWidth()

    private inner class ViewHolder(composeView: ComposeView) :
            RecyclerView.ViewHolder(composeView) {

        // Keeping the order in mutableStateOf means each new assignment recomposes the content set
        // in init, so a rebind never has to call setThemedContent again.
        private val pickupOrderState = mutableStateOf<PickupOrder?>(null)
        var order: PickupOrder?
            get() = pickupOrderState.value
            set(value) {
                pickupOrderState.value = value
            }

        init {
            // Content is installed once per holder; while order is still null, renderContent draws
            // nothing.
            composeView.setThemedContent {
                renderContent()
            }
        }

        private fun onPickupAction(
                sourceOrder: PickupOrder,
                action: Action
        ) {
            // The click is logged against the order captured when the UI was composed. When
            // onAction is null, the click is only logged.
            analyticsLogger.logItemClick(sourceOrder)
            onAction?.invoke(action)
        }

        @Composable
        private fun renderContent() {
            order?.let {
                val uiItem = it.pickupOrderToUiItem()
                // Width is the spacing provider's pixel width converted to dp. The trailing
                // positional false is passed through as is.
                UiOrder(
                        uiItem = uiItem,
                        onAction = { action ->
                            onPickupAction(it, action)
                        },
                        modifier = Modifier.width(getWidth().pxToDp()),
                        false
                )
            }
        }
    }

    override fun isForViewType(items: List<ContentSectionItem>, position: Int) =
            items[position] is PickupOrder

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return ViewHolder(composeView)
    }

    override fun onBindViewHolder(
            items: List<ContentSectionItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: MutableList<Any>
    ) {
        val pickupHolder = holder as ViewHolder
        val order = items[position]
        // The cast throws if an item that is not a PickupOrder reaches this delegate; it relies on
        // isForViewType having matched the same position.
        pickupHolder.order = order as PickupOrder
    }
}
