/*
 * Draws banner sections in a RecyclerView through a Compose view and passes the banner's actions
 * out to the host. The delegate claims only positions holding a ContentSectionBanner. It creates a
 * holder whose Compose content is installed once. On each bind it swaps the section held in
 * Compose state and tags the item view with the section's campaign tracking. A click inside the
 * banner first reports click impressions built from the section's tracking through onEvent, then
 * hands the action to onAction.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.analytics.setCampaignTracking
import ui.contentsections.LogTicsEvent as ImpressionEvent
import ui.contentsections.ListingAction as SectionEvent
import app.ui.search.SectionsBanner
import app.ui.search.toUiModel
import app.tracking.ImpressionAction
import app.tracking.buildTrackableActions as toImpressionItems
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionBanner
import theme.VallarelThemeTokens
import theme.setThemedContent

/**
 * A [AdapterDelegate] that renders the [ContentSectionBanner].
 *
 * @param context The [Context] from which this adapter delegate is created.
 * @param inflater The [LayoutInflater] used to inflate layouts.
 * @param onAction The listener for [Action]s.
 * @param onEvent The listener for [SectionEvent]s.
 */
class ContentSectionBannerAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit,
    private val onEvent: (SectionEvent) -> Unit
) : AdapterDelegate<ContentSection>(context, inflater, {}, emptyList()) {

    // The Compose view is built from the delegate's own context, and its content is not set here
    // but once, in the holder's init block.
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = BannerViewHolder(ComposeView(context))

    override fun isForViewType(items: List<ContentSection>, position: Int) = items[position] is ContentSectionBanner

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on this method being reached only for positions where isForViewType
        // returned true.
        val section = items[position] as ContentSectionBanner
        (viewHolder as BannerViewHolder).bind(section)

        viewHolder.itemView.setCampaignTracking(section.tracking)
    }

    private inner class BannerViewHolder(composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
        /**
         * Compose state, so changing the held section from bind redraws the existing composition
         * instead of installing new content.
         */
        private val _contentSection: MutableState<ContentSectionBanner?> = mutableStateOf(null)
        var contentSection: ContentSectionBanner?
            get() = _contentSection.value
            set(value) {
                _contentSection.value = value
            }

        init {
            composeView.setThemedContent {
                // Before the first bind the section is null, so the row draws nothing.
                contentSection?.run {
                    SectionsBanner(
                        bannerData = this.toUiModel(),
                        onAction = { action ->
                            handleAction(this, action)
                        },
                        modifier = Modifier.padding(VallarelThemeTokens.dimensions.spaceG)
                    )
                }
            }
        }

        fun bind(contentSection: ContentSectionBanner) {
            this.contentSection = contentSection
        }

        private fun handleAction(section: ContentSectionBanner, action: Action) {
            // Sections without tracking, or whose tracking yields no items, emit no events;
            // onAction below runs in every case, after any events.
            section.tracking?.run {
                toImpressionItems(ImpressionAction.CLICK)?.forEach { onEvent(ImpressionEvent(it)) }
            }

            onAction(action)
        }
    }
}
