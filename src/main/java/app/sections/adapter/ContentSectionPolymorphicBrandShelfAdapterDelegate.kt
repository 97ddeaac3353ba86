/*
 * Renders a brand shelf section in a RecyclerView row: a Compose header above a nested horizontal
 * list of item cells. onBindViewHolder either forwards a matching payload to the nested adapter or
 * does a full bind. A full bind sets campaign tracking, then fills the list from the section's
 * items, or shows a Compose skeleton that sends a PartialUpdateSection action once it is on
 * screen. The per-holder bound flag limits that request to one per binding, and only
 * onViewRecycled clears it. Header clicks send click tracking events through onEvent before the
 * action goes to onAction.
 */
package app.sections.adapter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import analytics.SectionAnalytics
import app.adapter.AdapterDelegate
import app.adapter.SectionedItemAdapter
import app.analytics.setCampaignTracking
import app.ui.binding.BrandShelfBinding
import app.ui.decoration.EdgeMarginDecoration
import com.niobiumlabs.android.apps.vallarel.R
import cta.SectionCta.CtaData as ContentSectionCtaData
import torrano.TorraNoProxy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import gr.vallarel.ui.home.HomeAnalyticsLogger
import gr.vallarel.ui.sections.adapter.shelf.delegate.HorizontalSectionAdapterDelegate
import gr.vallarel.utils.PriceFormatter
import app.tracking.ImpressionAction
import app.tracking.buildTrackableActions as trackingEvents
import listingcell.CellComponent
import skeleton.Skeleton
import vallarel.sdk.action.Action
import vallarel.sdk.action.PartialUpdateSection
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionPolymorphicBrandShelf
import theme.setThemedContent
import ui.advertisements.UiContentSectionPolymorphicBrandInfo as brandShelf
import ui.contentsections.ListingAction as BuyBoxUiItem
import ui.contentsections.HomeView
import ui.contentsections.LogTicsEvent as SkuDataSource

/**
 * Every holder this delegate creates uses these constructor values. viewPool is set on each nested
 * list, so all shelves share one cell pool, and isLoggedIn becomes the nested adapter's
 * showFavorites flag.
 */
class ContentSectionPolymorphicBrandShelfAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    analyticsLogger: HomeAnalyticsLogger,
    private val adapterCellDataProvider: PriceFormatter,
    private val isLoggedIn: Boolean,
    private val torraNoProxy: TorraNoProxy,
    private val viewPool: RecyclerView.RecycledViewPool,
    private val onAction: (Action) -> Unit,
    private val onEvent: (BuyBoxUiItem) -> Unit
) : AdapterDelegate<ContentSection>(context, inflater, null, listOf()) {

    /**
     * Wraps the logger once per delegate, and every nested adapter built in createAdapter gets
     * this same instance.
     */
    private val analytics = SectionAnalytics(analyticsLogger)

    private companion object {
        // Used as the skeleton's height in setupList, not as a width.
        private val CELL_WIDTH = 100.dp
        val cellWidth get() = CELL_WIDTH
    }

    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean {
        // Claims a row only for the brand shelf subtype, so other ContentSection types are left to
        // other delegates.
        return items[position] is ContentSectionPolymorphicBrandShelf
    }

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as ContentSectionPolymorphicBrandShelf
        // Only a SectionItemPayload whose sectionPosition equals this row's position counts, and
        // any other payload falls through to a full bind. For example, a payload with
        // sectionPosition 4 arriving while position 4 is bound updates one cell in place.
        val payload = payloads.find { it is HorizontalSectionAdapterDelegate.SectionItemPayload && it.sectionPosition == position }
            as? HorizontalSectionAdapterDelegate.SectionItemPayload
        val viewHolder = viewHolder as ViewHolder
        if (payload != null) {
            viewHolder.notifyPayloadChanged(payload)
        } else {
            // Campaign tracking is set only on a full bind, so a payload update keeps the value
            // from the last full bind.
            viewHolder.itemView.setCampaignTracking(item.campaignTracking)
            viewHolder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(BrandShelfBinding.inflate(inflater, parent, false))
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val viewHolder = holder as ViewHolder
        // Clearing the flag lets the next section bound to this holder request its async items
        // again. A rebind without recycling keeps it true, so no second request is sent.
        viewHolder.bound = false
    }

    private inner class ViewHolder(private val binding: BrandShelfBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set once the skeleton has sent a PartialUpdateSection, and read by setupList so the
         * request is not repeated.
         */
        var bound = false

        /**
         * Runs once per holder, so the decoration is added only once even though bind runs many
         * times.
         */
        init {
            binding.list.run {
                addItemDecoration(
                    EdgeMarginDecoration(
                        margin = resources.getDimensionPixelSize(R.dimen.default_margin_0),
                        marginPosition = EdgeMarginDecoration.MarginPosition.FirstPosition(false)
                    )
                )

                // Tells RecyclerView that adapter changes don't change the nested list's own size,
                // so item updates need no relayout of the list itself.
                setHasFixedSize(true)
                setRecycledViewPool(viewPool)
            }
        }

        fun bind(section: ContentSectionPolymorphicBrandShelf) {
            // If the section does not supply cell components, a default set with the favorite
            // component is used.
            val cellComponents = section.cellComponents ?: getDefaultCellComponents()
            setupSection(section, inflater, adapterCellDataProvider, torraNoProxy, isLoggedIn, cellComponents)
            // The header is recomposed with the new section on every full bind.
            binding.headerComposeView.setThemedContent {
                bindHeader(section)
            }
        }

        @Composable
        private fun bindHeader(shelf: ContentSectionPolymorphicBrandShelf) {
            brandShelf(
                uiModel = shelf,
                onAction = { action, cta -> dispatchAction(action, cta) },
                modifier = Modifier.fillMaxWidth()
            )
        }

        private fun dispatchAction(action: Action, cta: CampaignTracking?) {
            // Each click tracking event built from the CTA tracking is wrapped and sent through
            // onEvent before the action itself. When the CTA tracking is null, only the action is
            // sent.
            cta?.trackingEvents(ImpressionAction.CLICK)?.forEach { onEvent(SkuDataSource(it)) }
            onAction(action)
        }

        private fun getDefaultCellComponents(): ListingSkuCellComponents {
            return ListingSkuCellComponents().also {
                it.addComponent(CellComponent.FAVORITE)
            }
        }

        private fun createAdapter(
            inflater: LayoutInflater,
            cellDataProvider: PriceFormatter,
            torraNoProxy: TorraNoProxy,
            isLoggedIn: Boolean,
            cellComponents: ListingSkuCellComponents,
            ctaData: ContentSectionCtaData,
        ): SectionedItemAdapter<ContentSectionItem> {
            // A new adapter is built on every bind, so the nested list's previous cells are
            // dropped. Favorites are shown only when isLoggedIn is true.
            return HomeView(
                context = context,
                inflater = inflater,
                cellDataProvider = cellDataProvider,
                analyticsLogger = analytics,
                cellComponents = cellComponents,
                ctaData = ctaData,
                showFavorites = isLoggedIn,
                torraNoProxy = torraNoProxy,
                onAction = onAction
            )
        }

        private fun setupSection(
            section: ContentSectionPolymorphicBrandShelf,
            inflater: LayoutInflater,
            cellDataProvider: PriceFormatter,
            torraNoProxy: TorraNoProxy,
            isLoggedIn: Boolean,
            cellComponents: ListingSkuCellComponents,
        ) {
            // onAll receives the ready item list and onAsync receives a WebUrl to load them from.
            // When the section has no items at all, neither callback runs and the views keep their
            // previous state.
            section.items?.dispatchItems(
                onAll = { bindValues(inflater, cellDataProvider, torraNoProxy, isLoggedIn, cellComponents, section, it) },
                onAsync = { showLoadingState(it) }
            )
        }

        private fun bindValues(
            inflater: LayoutInflater,
            cellDataProvider: PriceFormatter,
            torraNoProxy: TorraNoProxy,
            isLoggedIn: Boolean,
            cellComponents: ListingSkuCellComponents,
            section: ContentSectionPolymorphicBrandShelf,
            values: List<ContentSectionItem>
        ) {
            // True only for exactly one item, so itemsPerPageAdjustment below is false for one
            // item and true for none or several. For example, 1 value gives false and 3 values
            // give true.
            val adjustItemsPerPage = !values.isNullOrEmpty() && values.size == 1
            // Hides the skeleton that showLoadingState may have shown and shows the list in its
            // place.
            binding.contentSectionItemsSkeleton.isVisible = false
            binding.list.isVisible = true
            binding.run {
                list.adapter = createAdapter(
                    inflater,
                    cellDataProvider,
                    torraNoProxy,
                    isLoggedIn,
                    cellComponents,
                    ContentSectionCtaData(
                        action = section.themedCta?.action,
                        title = section.themedCta?.text?.text?.value ?: "",
                        itemsPerPageAdjustment = !adjustItemsPerPage,
                        layout = section.layout,
                        isWideBlock = false,
                        campaignTracking = section.campaignTracking,
                    )
                ).also { adapter -> adapter.setItems(values) }
            }
        }

        private fun showLoadingState(url: WebUrl) {
            // Swaps the list for a skeleton until the items arrive in a later bind.
            binding.contentSectionItemsSkeleton.isVisible = true
            binding.list.isVisible = false
            binding.contentSectionItemsSkeleton.setThemedContent {
                setupList(url)
            }
        }

        // Requests the section's items once, as soon as the skeleton overlaps its parent on screen.
        @Composable
        private fun setupList(url: WebUrl) {
            Skeleton(
                modifier = Modifier.fillMaxWidth().height(cellWidth).onGloballyPositioned {
                    // The skeleton counts as visible when its window bounds overlap its parent's.
                    // With no parent the check is false and nothing is requested.
                    val parent = it.parentLayoutCoordinates?.boundsInWindow()
                    val current = it.boundsInWindow()
                    if (parent?.overlaps(current) == true && !bound) {
                        bound = true
                        onAction(PartialUpdateSection(url))
                    }
                }
            )
        }

        /**
         * Updates one nested cell in place. If no nested adapter has been set yet because items
         * are still loading, nothing happens.
         */
        fun notifyPayloadChanged(payload: HorizontalSectionAdapterDelegate.SectionItemPayload) {
            binding.list.adapter?.notifyItemChanged(payload.sectionItemPosition, payload.sectionItemPayload)
        }
    }
}
