/*
 * Shows a rich filter chips section as a single ComposeView row. Each bind replaces the composed
 * content with a chips section whose expansions and clicks are reported. Expanding sends
 * impression tracking events through onEvent, and a chip click sends click tracking events before
 * its action goes to onAction. Every row this delegate binds shares one LazyListState that the
 * delegate owns.
 */
package app.sections.adapter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import androidx.compose.foundation.layout.padding
import gr.vallarel.ui.listing.UiGarsaFenSection
import androidx.compose.foundation.lazy.LazyListState
import app.tracking.ImpressionAction
import app.tracking.buildTrackableActions as trackingEvents
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionRichFilterChips
import theme.ThemeTokens
import theme.setThemedContent
import ui.contentsections.ListingAction as BuyBoxUiItem
import ui.contentsections.LogTicsEvent as SkuDataSource

class ContentSectionRichFilterChipsAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit,
    private val onEvent: (BuyBoxUiItem) -> Unit,
) : AdapterDelegate<ContentSection>(context, inflater, null, listOf()) {

    /**
     * Held by the delegate rather than by a holder, so the chips' scroll position survives
     * rebinding and recycling and is shared by every chips row this delegate binds.
     */
    private val filterState = LazyListState()

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The ComposeView is the whole row, with no inflated layout around it.
        return ViewHolder(ComposeView(parent.context))
    }

    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean {
        return items[position] is ContentSectionRichFilterChips
    }

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as ViewHolder
        val item = items[position] as ContentSectionRichFilterChips
        // Payloads are ignored, so every bind recomposes the whole row.
        viewHolder.bind(item)
    }

    inner class ViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

        fun bind(item: ContentSectionRichFilterChips) {
            composeView.setThemedContent {
                bindChips(item)
            }
        }

        @Composable
        private fun bindChips(chips: ContentSectionRichFilterChips) {
            // The group id is passed as selectedBrandKey.
            val groupId = chips.groupId
            // When chips.items?.items is null, the composable returns before drawing anything and
            // the row stays empty.
            UiGarsaFenSection(
                listState = filterState,
                onAction = { action, cta ->
                    dispatchAction(action, cta)
                },
                richFilterChips = chips.items?.items ?: return,
                selectedBrandKey = groupId,
                modifier = Modifier.padding(vertical = ThemeTokens.spacing.verticalPadding),
                onExpandedChange = { trackImpressions(chips, it) },
            )
        }

        private fun dispatchAction(action: Action, cta: CampaignTracking?) {
            // Each click tracking event from the CTA tracking is sent through onEvent before the
            // action. When the CTA tracking is null, only the action is sent.
            cta?.trackingEvents(ImpressionAction.CLICK)?.forEach { onEvent(SkuDataSource(it)) }
            onAction(action)
        }

        private fun trackImpressions(chips: ContentSectionRichFilterChips, visible: Boolean) {
            // Impressions are sent only when the section expands, and again on each later
            // expansion. Collapsing sends nothing.
            if (visible) {
                chips.campaignTracking?.trackingEvents(ImpressionAction.IMPRESSION)?.forEach { onEvent(SkuDataSource(it)) }
            }
        }
    }
}
