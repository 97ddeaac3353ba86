/*
 * Shows a content section of branded SKUs as one row of an outer RecyclerView, made of a Compose
 * brand-showcase header, an optional Compose themed button and a nested horizontal list of SKU
 * cells with an optional trailing "more" cell. The outer delegate claims positions that hold
 * ContentSectionBrandedSkus and creates a ViewHolder from the inflated binding. On bind, the
 * holder fills the header, then the button, then the list, and afterwards the row is tagged with
 * the section's campaign tracking. Every bind builds a fresh nested adapter whose two delegates
 * share this delegate's proxies, providers, callbacks and view pool. A header click first sends
 * one event per click-impression URL and then forwards the action, while a button click forwards
 * only the action.
 */
package app.sections.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.recyclerview.widget.RecyclerView
import app.addtocart.AddToCartSideEffect
import app.adapter.AdapterDelegate
import app.adapter.ItemListAdapter as AbstractRecyclerViewAdapter
import app.adapter.SectionedItemAdapter
import app.analytics.setCampaignTracking
import app.listing.cell2.MoreCtaCellAdapter
import app.listing.cell2.SkuListingDelegate
import app.ui.binding.BrandedSkusSectionBinding
import app.ui.decoration.EdgeMarginDecoration
import app.ui.search.brandShowcase as BrandShowcase
import app.ui.search.brandedSkusToUiItem
import addtocart2.AddToCartProxy
import com.niobiumlabs.android.apps.vallarel.R
import torrano.TorraNoProxy
import androidx.compose.foundation.layout.padding
import gr.vallarel.addtocart.mvi.AddToCartButtonMode
import gr.vallarel.ui.home.HomeAnalyticsLogger
import gr.vallarel.utils.PriceFormatter
import app.tracking.ImpressionAction
import app.tracking.buildTrackableActions as getImpressions
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.common.GarneBexButton
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionBrandedSkus
import theme.AppTheme
import theme.setThemedContent
import ui.contentsections.ListingAction as BuyBoxUiItem
import ui.contentsections.LogTicsEvent as SkuDataSource
import ui.themedbutton.UiThemedButton
import cta.SectionCta
import analytics.SectionAnalytics as AdapterAnalytics
import app.ui.style.ContentSectionLayout

/**
 * Keeps the dependencies that the nested SKU delegates receive on every bind. A single
 * RecycledViewPool is given to every nested list, so SKU cell views can be reused across different
 * section rows.
 */
class ContentSectionBrandedSkusAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    analyticsLogger: HomeAnalyticsLogger,
    private val adapterCellDataProvider: PriceFormatter,
    private val isLoggedIn: Boolean,
    private val torraNoProxy: TorraNoProxy,
    private val addToCartProxy: AddToCartProxy?,
    private val onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
    private val addToCartButtonModeProvider: () -> AddToCartButtonMode,
    private val cartIdProvider: () -> Long?,
    private val viewPool: RecyclerView.RecycledViewPool,
    private val onAction: (Action) -> Unit,
    private val onEvent: (BuyBoxUiItem) -> Unit
) : AdapterDelegate<ContentSection>(
    context,
    inflater,
    { onItemClick(it) },
    null,
) {

    // Built once per delegate from the logger and handed to each SkuListingDelegate as its
    // analytics logger, so all nested lists share this instance.
    val analytics: AdapterAnalytics = AdapterAnalytics(analyticsLogger)

    override fun onBindViewHolder(
        items: List<ContentSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: List<Any>,
    ) {
        // The cast relies on isForViewType having matched this position. The payload list is never
        // read, so every bind redoes the header, the button and the list in full.
        val item = items[position] as ContentSectionBrandedSkus
        (holder as ViewHolder).bind(item)
        // Runs after bind, so the tracking lands on the row view whatever the holder just drew.
        holder.itemView.setCampaignTracking(item.campaignTracking)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // passed only so layout params resolve.
        val binding = BrandedSkusSectionBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    // Routes a position to this delegate purely by the runtime type of the section.
    override fun isForViewType(items: List<ContentSection>, position: Int): Boolean {
        return items[position] is ContentSectionBrandedSkus
    }

    // Declared inner so it can reach the delegate's inflater, viewPool and clickListener.
    inner class ViewHolder(private val binding: BrandedSkusSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs once per holder. Adding the decoration in bind instead would stack another edge
         * margin on every rebind.
         */
        init {
            binding.list.apply {
                val horizontalMarginPx = resources.getDimensionPixelSize(R.dimen.default_margin_2)
                addItemDecoration(
                    EdgeMarginDecoration(horizontalMarginPx, EdgeMarginDecoration.MarginPosition.FirstPosition(true))
                )
                setHasFixedSize(true)
                // Shares the delegate's pool, so SKU cells scrolled off one section can be reused
                // by another.
                setRecycledViewPool(viewPool)
            }
        }

        /**
         * Header and button are recomposed and the list gets a new adapter on each call, so
         * nothing from a previous item survives a rebind.
         */
        fun bind(item: ContentSectionBrandedSkus) {
            setupHeader(item)
            setupButton(item)
            bindSkuList(item, inflater)
        }

        private fun bindSkuList(item: ContentSectionBrandedSkus, inflater: LayoutInflater) {
            // With no action the "more" cell is not shown, and the title falls back to an empty
            // string.
            val config = SectionCta.CtaData(
                action = item.action,
                title = item.actionTitle ?: "",
                itemsPerPageAdjustment = false,
                layout = ContentSectionLayout.LARGE_LIST
            )

            // A new adapter is created per bind rather than reusing the old one, so its delegates
            // always see this item's cell components and CTA config.
            val adapter = SkuCellAdapter(
                holder = this,
                inflater = inflater,
                delegate = this@ContentSectionBrandedSkusAdapterDelegate,
                config = config,
                skus = item,
                context = itemView.context,
                clickListener = clickListener
            )
            // Items are pushed only after the adapter is attached. The cast reaches setItems
            // through the ItemListAdapter type.
            binding.list.adapter = adapter
            (binding.list.adapter as AbstractRecyclerViewAdapter<ContentSectionItem>).setItems(item.items)
        }

        private fun setupButton(item: ContentSectionBrandedSkus) {
            // Each call replaces the compose view's content with a composition for the current
            // item.
            binding.buttonComposeView.setThemedContent {
                RenderButton(item, this@ContentSectionBrandedSkusAdapterDelegate)
            }
        }

        @Composable
        private fun RenderButton(
            skus: ContentSectionBrandedSkus,
            delegate: ContentSectionBrandedSkusAdapterDelegate
        ) {
            // Nothing is drawn unless the button is a GarneBexButton whose state is Enabled and
            // carries an action. In every other case the compose view stays empty.
            val button = skus.button as? GarneBexButton ?: return
            val buttonAction = (button.state as? ThemedButtonState.Enabled)?.action ?: return
            // Draws with a bare Modifier, so the button's size and spacing come from
            // UiThemedButton itself.
            UiThemedButton(
                button = button,
                onClick = { onButtonClick(delegate, buttonAction) },
                modifier = Modifier
            )
        }

        private fun onButtonClick(
            delegate: ContentSectionBrandedSkusAdapterDelegate,
            buttonAction: Action
        ) {
            // Hands the enabled state's action to the callback the delegate was built with, with
            // no tracking events.
            delegate.onAction(buttonAction)
        }

        private fun setupHeader(item: ContentSectionBrandedSkus) {
            binding.headerComposeView.setThemedContent {
                RenderHeader(item, this@ContentSectionBrandedSkusAdapterDelegate)
            }
        }

        @Composable
        private fun RenderHeader(
            skus: ContentSectionBrandedSkus,
            delegate: ContentSectionBrandedSkusAdapterDelegate
        ) {
            // Medium spacing from the theme is applied as padding on every side of the showcase.
            val shapeExtra = AppTheme.spacing.medium
            val shapedModifier = Modifier.padding(shapeExtra)
            // The section is mapped to the showcase's UI model on each composition.
            val uiItem = skus.brandedSkusToUiItem()

            BrandShowcase(
                uiItem = uiItem,
                onAction = { action, campaignTracking ->
                    onHeaderAction(skus, delegate, action, campaignTracking)
                },
                modifier = shapedModifier,
            )
        }

        /**
         * The campaignTracking passed in by the showcase is not read here; impressions come from
         * the section's own tracking.
         */
        private fun onHeaderAction(
            skus: ContentSectionBrandedSkus,
            delegate: ContentSectionBrandedSkusAdapterDelegate,
            action: Action,
            campaignTracking: CampaignTracking?
        ) {
            // If the section has no tracking or no click impressions, no event is sent, but the
            // action below is still forwarded. For example, two click URLs send two events before
            // the action.
            skus.campaignTracking?.getImpressions(ImpressionAction.CLICK)?.forEach { url ->
                delegate.onEvent(SkuDataSource(url))
            }

            delegate.onAction.invoke(action)
        }

        /**
         * Mixes SKU cells with an optional trailing "more" cell. config is kept as a field because
         * getItemCount needs it after construction.
         */
        private inner class SkuCellAdapter(
            holder: ViewHolder,
            inflater: LayoutInflater,
            delegate: ContentSectionBrandedSkusAdapterDelegate,
            private val config: SectionCta.CtaData,
            skus: ContentSectionBrandedSkus,
            context: Context,
            clickListener: View.OnClickListener
        ) : SectionedItemAdapter<ContentSectionItem>(
            context,
            inflater,
            clickListener,
        ) {
            // view types of the nested delegates count up from this value
            private var viewTypeBase = -5201237

            /**
             * The registration order decides which delegate gets which view type from the counter.
             */
            init {
                addDelegate(
                    MoreCtaCellAdapter(
                        context = holder.itemView.context,
                        inflater = inflater,
                        onClickListener = delegate.clickListener,
                        ctaData = config,
                        onAction = delegate.onAction,
                    )
                )

                addDelegate(
                    SkuListingDelegate(
                        context = holder.itemView.context,
                        inflater = inflater,
                        onClickListener = delegate.clickListener,
                        listingSkuCellComponents = skus.listingSkuCellComponents,
                        adapterCellDataProvider = delegate.adapterCellDataProvider,
                        analyticsLogger = delegate.analytics,
                        torraNoProxy = delegate.torraNoProxy,
                        isLoggedIn = delegate.isLoggedIn,
                        addToCartProxy = delegate.addToCartProxy,
                        onAddToCartSideEffect = delegate.onAddToCartSideEffect,
                        addToCartButtonModeProvider = delegate.addToCartButtonModeProvider,
                        cartIdProvider = delegate.cartIdProvider,
                        onAction = delegate.onAction,
                    )
                )
            }

            override fun getItemCount(): Int {
                // Adds one slot beyond the items for the "more" cell. For example, 8 SKU items
                // with a visible CTA give a count of 9, and with no CTA the count stays 8.
                return super.getItemCount() + if (config.isVisible()) 1 else 0
            }

            private fun addDelegate(delegate: com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<ContentSectionItem>>) {
                // Post-increment gives each delegate a distinct view type, so two registrations
                // can never collide on the same value.
                delegates.addDelegate(viewTypeBase++, delegate)
            }
        }
    }

    companion object {
        /**
         * Passed to the base class from the constructor as its click callback. It receives the
         * clicked view and its body does nothing.
         */
        private fun onItemClick(view: View) {
        }
    }
}
