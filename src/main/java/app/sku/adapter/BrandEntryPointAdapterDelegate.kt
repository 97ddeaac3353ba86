/*
 * Renders each BrandEntryPointItem in a SKU list with Compose. The delegate claims positions that
 * hold a BrandEntryPointItem and gives every holder a bare ComposeView. Each bind replaces that
 * view's themed content with a titleCta composable for the item. Clicks and tracking events raised
 * by titleCta go to the onClick and onSendTicsEvent lambdas passed in at construction.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.topspecs.titleCta
import gr.vallarel.ui.sku.vertical.adapter.presentation.BrandEntryPointItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import theme.VallarelThemeTokens
import theme.setThemedContent

internal class BrandEntryPointAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onClick: (Action) -> Unit,
    private val onSendTicsEvent: (CampaignTracking) -> Unit
) : AdapterDelegate<SkuListItem>(
    context,
    inflater,
    null,
    emptyList()
) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return BrandEntryPointViewHolder(composeView)
    }

    override fun isForViewType(items: List<SkuListItem>, position: Int): Boolean {
        // Indexes items with no bounds check, so position must lie within items or this throws.
        return items[position] is BrandEntryPointItem
    }

    override fun onBindViewHolder(
        items: List<SkuListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) {
        // Both casts hold only if the holder came from onCreateViewHolder and the item already
        // passed isForViewType for this position.
        val brandEntryPointHolder = holder as BrandEntryPointViewHolder
        brandEntryPointHolder.bind(items[position] as BrandEntryPointItem)
    }

    private inner class BrandEntryPointViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

        fun bind(item: BrandEntryPointItem) {
            // Content is set anew on every bind, so a recycled holder drops its old composition
            // and composes one that captures the new item.
            composeView.setThemedContent {
                // Primary text surface color behind the row, with small start padding only.
                val modifier = Modifier
                    .background(color = VallarelThemeTokens.colors.surface.text.primary)
                    .padding(start = VallarelThemeTokens.spacing.small)
                titleCta(
                    uiItem = item,
                    onClick = onClick,
                    onSendTicsEvent = onSendTicsEvent,
                    modifier = modifier
                )
            }
        }
    }
}
