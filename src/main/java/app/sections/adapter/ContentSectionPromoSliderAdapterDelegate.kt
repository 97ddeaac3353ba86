/*
 * Shows ContentSectionPromoSlider entries in a RecyclerView through Compose and turns slider
 * events into tracking and navigation. Each ViewHolder installs its themed content once. It binds
 * by writing the section into a Compose state, which recomposes UiPromoSliderSection. Visibility
 * changes, per-slide tracking and clicks are routed back through the holder. The holder builds
 * trackable actions from a CampaignTracking and sends each one as a TrackableEvent via onEvent.
 * Clicks then also pass their Action to onAction.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.tracking.ImpressionAction
import app.tracking.buildTrackableActions
import gr.vallarel.ui.home.UiPromoSliderSection
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionPromoSlider
import theme.AppThemeTokens
import theme.setThemedContent
import ui.contentsections.ListingAction
import ui.contentsections.LogTicsEvent as TrackableEvent

class ContentSectionPromoSliderAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val onAction: (Action) -> Unit,
    private val onEvent: (ListingAction) -> Unit,
) : AdapterDelegate<ContentSection>(
    context,
    inflater,
    null,
    emptyList()
) {

    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean {
        return items[position] is ContentSectionPromoSlider
    }

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ViewHolder).apply {
            // The payloads list is ignored, so every bind, full or partial, replaces the whole
            // section in state.
            setPromoSlider(items[position] as ContentSectionPromoSlider)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ComposeView(parent.context)
        return ViewHolder(view)
    }

    inner class ViewHolder(composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

        /**
         * Starts as null, so renderSlider draws nothing until the first setPromoSlider. Each later
         * write recomposes the content installed in init.
         */
        private val promoSlider = mutableStateOf<ContentSectionPromoSlider?>(null)

        init {
            composeView.setThemedContent {
                renderSlider(this@ViewHolder, this@ContentSectionPromoSliderAdapterDelegate)
            }
        }

        fun setPromoSlider(item: ContentSectionPromoSlider) {
            promoSlider.value = item
        }

        @Composable
        private fun renderSlider(
            holder: ViewHolder,
            delegate: ContentSectionPromoSliderAdapterDelegate
        ) {
            // Reading the state subscribes the composition, so the lambdas below close over the
            // section that is bound now.
            val promoSlider = holder.promoSlider.value ?: return
            // onLoadingChanged leads to impressions from the section's own campaignTracking.
            // onPromoSliderTracking sends whatever CampaignTracking the slider passes in.
            UiPromoSliderSection(
                sectionItem = promoSlider,
                onAction = { action, campaignTracking ->
                    holder.onSliderClick(delegate, action, campaignTracking)
                },
                modifier = Modifier
                    .background(AppThemeTokens.colors.background.surface.base)
                    .padding(vertical = AppThemeTokens.spacing.small),
                onLoadingChanged = {
                    holder.trackImpressions(promoSlider, delegate, it)
                },
                onPromoSliderTracking = {
                    holder.sendImpressions(delegate, it)
                }
            )
        }

        fun trackImpressions(
            promoSlider: ContentSectionPromoSlider,
            delegate: ContentSectionPromoSliderAdapterDelegate,
            isVisible: Boolean
        ) {
            // Only true sends anything. A null campaignTracking, or a null list from
            // buildTrackableActions, also sends nothing. Every true call emits the impressions
            // again, so repeated visibility changes repeat them.
            if (isVisible) promoSlider.campaignTracking?.buildTrackableActions(
                ImpressionAction.IMPRESSION
            )?.forEach {
                delegate.onEvent.invoke(TrackableEvent(it))
            }
        }

        fun sendImpressions(
            delegate: ContentSectionPromoSliderAdapterDelegate,
            campaignTracking: CampaignTracking?
        ) {
            // Uses the tracking given by the slider rather than the section's own, with the same
            // IMPRESSION type. A null tracking sends nothing.
            if (campaignTracking != null) {
                campaignTracking.buildTrackableActions(ImpressionAction.IMPRESSION)?.forEach {
                    delegate.onEvent.invoke(TrackableEvent(it))
                }
            }
        }

        fun onSliderClick(
            delegate: ContentSectionPromoSliderAdapterDelegate,
            action: Action,
            tracking: CampaignTracking?
        ) {
            // CLICK events go out before the action is invoked, so they come ahead of whatever
            // onAction triggers. The action is invoked even when tracking is null.
            if (tracking != null) {
                tracking.buildTrackableActions(ImpressionAction.CLICK)?.forEach {
                    delegate.onEvent.invoke(TrackableEvent(it))
                }
            }
            delegate.onAction.invoke(action)
        }
    }
}
