/*
 * Renders a nav box content section in a RecyclerView through a ComposeView. Each holder sets its
 * Compose content once, when it is created, and later binds only swap a state-backed UI item, so
 * the existing composition recomposes instead of being rebuilt. Clicking an item first sends click
 * tracking events through onEvent and then calls onClick. When the section comes into view, its
 * campaign tracking sends impression events.
 */
package app.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.item.NavBoxSectionUiItem
import app.ui.item.NavBoxWithAction
import app.ui.item.toNavBoxSectionUiItem
import app.tracking.ImpressionAction
import app.tracking.buildTrackableActions
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionNavBox
import theme.AppThemeTokens
import theme.setThemedContent
import utils.isDarkTheme
import ui.contentsections.ListingAction
import ui.contentsections.LogTicsEvent
import ui.home.composables.NavBoxSectionHost

/**
 * Adapter delegate for rendering ContentSectionNavBox section.
 */
class ContentSectionNavBoxAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onEvent: (ListingAction) -> Unit = {},
    private val onClick: (NavBoxWithAction) -> Unit
) : AdapterDelegate<ContentSection>(context, inflater, null, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return NavBoxViewHolder(composeView)
    }

    // Only ContentSectionNavBox items are claimed, which is what keeps the cast in
    // onBindViewHolder valid.
    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean {
        return items[position] is ContentSectionNavBox
    }

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so every bind, partial or full, rebuilds the UI item from the
        // whole section.
        val navBoxSection = items[position] as ContentSectionNavBox
        (holder as NavBoxViewHolder).bind(navBoxSection)
    }

    // Inner so the Compose callbacks can reach the delegate's onEvent and onClick.
    private inner class NavBoxViewHolder(
        private val composeView: ComposeView
    ) : RecyclerView.ViewHolder(composeView) {

        /**
         * Compose state: writing it in bind recomposes the content set in init, and while it is
         * null (before the first bind) nothing is drawn.
         */
        private var navBox by mutableStateOf<NavBoxSectionUiItem?>(null)
        /**
         * Plain field, not state; the expansion callback reads it when it fires, so it reflects
         * the most recently bound section.
         */
        private var tracking: CampaignTracking? = null

        init {
            composeView.setThemedContent {
                NavBox()
            }
        }

        @Composable
        private fun NavBox() {
            // Click tracking comes from the clicked item's own campaign tracking; when the item or
            // its tracking is null, no event is logged but onClick still runs.
            navBox?.let { nonNullNavBox ->
                NavBoxSectionHost(
                    sectionUiItem = nonNullNavBox,
                    modifier = Modifier
                        .background(AppThemeTokens.colors.background.surface.base)
                        .padding(vertical = AppThemeTokens.spacing.medium),
                    onItemClick = { itemWithAction ->
                        itemWithAction.navBoxUiItem?.campaignTracking?.buildTrackableActions(ImpressionAction.CLICK)
                            ?.forEach { onEvent.invoke(LogTicsEvent(it)) }
                        onClick.invoke(itemWithAction)
                    },
                    onExpandedChange = { inView ->
                        if (inView) {
                            // Only a change into view sends events, and each impression action is
                            // wrapped in a LogTicsEvent; a null tracking sends nothing.
                            tracking
                                ?.buildTrackableActions(ImpressionAction.IMPRESSION)
                                ?.forEach { onEvent.invoke(LogTicsEvent(it)) }
                        }
                    }
                )
            }
        }

        /**
         * The two flags are always opposites: the first is true in the dark theme, the second
         * (tinted images) in the light one.
         */
        fun bind(section: ContentSectionNavBox) {
            navBox = section.toNavBoxSectionUiItem(
                composeView.context.isDarkTheme(),
                !composeView.context.isDarkTheme()
            )
            tracking = section.campaignTracking
        }
    }
}
