/*
 * Renders brand discovery sections inside a RecyclerView by hosting a Compose list in each view
 * holder. Each holder sets its composable content once when it is created, and afterwards only
 * refills a snapshot state list on bind, so the list recomposes without the content being set
 * again. Ad clicks first emit CLICK tracking events through onEvent and then forward the ad's
 * action to onAction. Ad badge clicks go straight to onAction, and ads reported visible emit
 * IMPRESSION tracking events.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.tracking.ImpressionAction
import app.tracking.buildTrackableActions
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionBrandDiscovery
import vallarel.sdk.domain.entities.section.item.BrandDiscoveryAd
import theme.VallarelThemeTokens
import theme.setThemedContent
import ui.contentsections.ListingAction
import ui.contentsections.LogTicsEvent as SkuDataSource
import ui.home.composables.BrandDiscoveryAds as BrandDiscoveryAdList

/**
 * The ad list lives on each holder, not on the delegate. Every holder this delegate creates shows
 * its own list, the one filled by its latest bind.
 */
class BrandDiscoveryAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val onAction: (Action) -> Unit,
    private val onEvent: (ListingAction) -> Unit
) :
    AdapterDelegate<ContentSection>(
        context,
        inflater,
        onClickListener,
        emptyList()
    ) {

    /**
     * The unchecked cast in bindViewHolder relies on this check; a null entry at the position is
     * not matched.
     */
    override fun isForViewType(items: List<ContentSection?>, position: Int): Boolean {
        return items[position] is ContentSectionBrandDiscovery
    }

    override fun bindViewHolder(
        items: List<ContentSection?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val contentSectionBrandDiscovery = items[position] as ContentSectionBrandDiscovery
        (holder as BrandDiscoveryViewHolder).brandDiscoveryAds.clear()
        holder.brandDiscoveryAds.addAll(contentSectionBrandDiscovery.items)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return BrandDiscoveryViewHolder(composeView)
    }

    inner class BrandDiscoveryViewHolder(composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {
            // Observed by the composable list; refilled on every bind
            val brandDiscoveryAds = mutableStateListOf<BrandDiscoveryAd>()

            init {
                // Runs once per holder; later binds change only brandDiscoveryAds, which this
                // content reads.
                composeView.setThemedContent {
                    // The outer delegate is passed in so the callbacks below reach its onAction
                    // and onEvent.
                    ComposeContent(this@BrandDiscoveryAdapterDelegate)
                }
            }

        @Composable
        private fun ComposeContent(brandDiscoveryAdapterDelegate: BrandDiscoveryAdapterDelegate) {
            val spacing = VallarelThemeTokens.spacing
            BrandDiscoveryAdList(
                brandDiscoveryAdItems = brandDiscoveryAds,
                onItemClick = { item -> onBrandClick(item, brandDiscoveryAdapterDelegate) },
                onAdBadgeClick = brandDiscoveryAdapterDelegate.onAction,
                onVisibilityChange = { isVisible, item ->
                    onImpression(isVisible, item, brandDiscoveryAdapterDelegate) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = spacing.space7,
                        top = spacing.space2,
                        end = spacing.space7
                    )
            )
        }

        private fun onBrandClick(item: BrandDiscoveryAd, brandDiscoveryAdapterDelegate: BrandDiscoveryAdapterDelegate) {
            // With no campaign tracking the chain gives null and orEmpty turns it into an empty
            // list, so no events are sent but the action below still fires. Tracking events are
            // always emitted before the action is forwarded.
            item.campaignTracking?.buildTrackableActions(ImpressionAction.CLICK).orEmpty().forEach { trackable ->
                brandDiscoveryAdapterDelegate.onEvent(SkuDataSource(trackable))
            }
            brandDiscoveryAdapterDelegate.onAction(item.action)
        }

        private fun onImpression(isVisible: Boolean, item: BrandDiscoveryAd, brandDiscoveryAdapterDelegate: BrandDiscoveryAdapterDelegate) {
            // Only callbacks reporting visible emit IMPRESSION events, once per such callback;
            // reports of hidden send nothing.
            if (isVisible) {
                item.campaignTracking?.buildTrackableActions(ImpressionAction.IMPRESSION)?.forEach { trackable ->
                    brandDiscoveryAdapterDelegate.onEvent(SkuDataSource(trackable))
                }
            }
        }
    }
}
