/*
 * Assembles the paged adapter that renders a screen of ContentSection items. It creates one
 * adapter delegate per section kind and registers each under its own view type. The factory holds
 * long-lived dependencies: context, analytics logger, formatters, session, tab state and
 * configuration. Per-screen inputs arrive through ListingDependencies and the callbacks passed to
 * buildContentSectionItems. Delegates report user interaction through those callbacks, either
 * directly or through small private helpers that forward only route keys or non-null nav box
 * actions. The currency formatter is built lazily from configuration, and the bottom sheet scroll
 * offset is read from and written back to the shared ListingTabsState.
 */
package ui.contentsections

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.niobiumlabs.android.apps.vallarel.R

import app.adapter.ContentSectionMessageAdapterDelegate
import app.adapter.PromoBannerSectionAdapterDelegate
import app.api.AuthSession
import api.ConfigurationStore
import app.fragment.CurrencyFormatter
import app.home.adapters.ContentSectionNavBoxAdapterDelegate
import app.listing.sections.ContentSectionMissionsAdapterDelegate
import app.listing.sections.ListingGridConfig
import app.listing.sections.ListingTabsState
import app.home.adapters.PromoBarAdapterDelegate as ListingSkuAdapterDelegate
import app.ui.item.NavBoxWithAction
import paging.PagedAdapter
import quickfilter.ui.QuickFiltersAdapterDelegate
import app.home.adapters.UspsInteractiveAdapterDelegate as AvatarControlsBinding
import app.sections.adapter.ContentSectionAboutDelegate
import app.sections.adapter.TitleWithButtonAdapterDelegate as ContentSectionAccordionDelegate
import app.sections.adapter.ContentSectionBannerAdapterDelegate
import app.sections.adapter.ContentSectionWideCardsAdapterDelegate as ContentSectionBlockDelegate
import app.sections.adapter.MultiTypeItemsAdapterDelegate as ContentSectionBottomSheetDelegate
import app.sections.adapter.ContentSectionBrandedSkusAdapterDelegate
import app.sections.adapter.ContentSectionChipsDelegate
import app.sections.adapter.DividerDelegate as ContentSectionDividerDelegate
import app.sections.adapter.ContentSectionCalreVikItemAdapterDelegate as ContentSectionFilterDelegate
import app.sections.adapter.ListingAdapterDelegate as ContentSectionFooterDelegate
import app.sections.adapter.ContentSectionPromoSliderAdapterDelegate as ContentSectionGalleryDelegate
import app.home.adapters.ContentSectionTilesAdapterDelegate as ContentSectionGridDelegate
import app.sections.adapter.ContentSectionGroupTitlesAdapterDelegate
import app.sections.adapter.ContentSectionHeroAdapterDelegate
import app.sections.adapter.ContentSectionSkuComparisonAdapterDelegate as ContentSectionInfoDelegate
import app.sections.adapter.ContentSectionItemsPreviewDelegate
import app.sections.adapter.LargeImageTilesDelegate as ContentSectionLinkDelegate
import app.sections.adapter.ContentSectionListingLargeImageTilesAdapterDelegate
import app.sections.adapter.ContentSectionMiniVerticalItemsAdapterDelegate
import app.sections.adapter.ContentSectionPolymorphicBrandShelfAdapterDelegate
import app.sections.adapter.ContentSectionReelsDelegate
import app.sections.adapter.ContentSectionRichFilterChipsAdapterDelegate
import app.sections.adapter.ContentSectionButtonsAdapterDelegate as ContentSectionRowDelegate
import app.sections.adapter.ContentSectionListingTitleAdapterDelegate as ContentSectionShelfDelegate
import app.sections.adapter.ContentSectionSponsorshipDelegate
import app.sections.adapter.TitleDelegate as ContentSectionSubtitleDelegate
import app.sections.adapter.ContentSectionCategoryTilesAdapterDelegate as ContentSectionTilesDelegate
import app.sections.adapter.ContentSectionTitleCtaAdapterDelegate
import app.sections.adapter.ListingSuggestionsDelegate
import app.sections.adapter.StackedColumnsDelegate as SectionTitleDelegate
import app.sections.adapter.TitleDelegate as SkuMapper
import app.addtocart.AddToCartSideEffect
import app.sections.adapter.ShopCardsAdapterDelegate as SkuCarouselAdapterDelegate
import app.home.adapters.ContentSectionUspsAdapterDelegate as SkuListAdapterDelegate
import coreui.tools.BgdColorAttrProvider as ThemeAttrBackground

import gr.vallarel.ui.home.HomeAnalyticsLogger
import gr.vallarel.ui.sections.adapter.delegate.ContentSectionListingSkusAdapterDelegate
import gr.vallarel.ui.sections.adapter.shelf.delegate.HorizontalSectionAdapterDelegate
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.utils.SkuGalleryBinder

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.router.RouteKey

/**
 * Holds the dependencies shared by every adapter it builds. configurationLocalDataSource is not
 * stored as a property; it is captured by the currency initializer, so it is only consulted on
 * first use. Each call to buildContentSectionItems creates fresh delegates and a fresh adapter,
 * and only currency and currencyFormatter are cached across calls.
 */
class ContentSectionDelegateFactory(
    private val context: Context,
    private val contentSectionAnalyticsLogger: HomeAnalyticsLogger,
    private val renderImageUiCoordinator: SkuGalleryBinder,
    private val listingGridConfig: ListingGridConfig,
    private val adapterCellDataProvider: PriceFormatter,
    private val session: AuthSession,
    private val sectionsBottomSheetCache: ListingTabsState,
    configurationLocalDataSource: ConfigurationStore
) {

    /**
     * Resolved once, on first access, from the configuration store's application configuration. A
     * configuration change after that point is not seen by this factory instance.
     */
    private val currency: Currency by lazy { configurationLocalDataSource.resolveCurrency() }

    /**
     * Built from currency on first access, which happens while ListingSuggestionsDelegate is
     * constructed during the first buildContentSectionItems call. That first build therefore
     * triggers the configuration read, and every later build reuses the same formatter.
     */
    private val currencyFormatter: CurrencyFormatter by lazy { createCurrencyFormatter() }

    /**
     * Builds a new adapter whose delegates share the given view pool and report interaction
     * through three channels: onAction for actions, onEvent for listing events and
     * onAddToCartSideEffect for cart results. Values from param reach delegates in two ways. Where
     * shopId or addToCartButtonMode are wrapped in lambdas, the delegate reads the current value
     * each time it invokes them. Direct arguments, such as param.shopId for
     * ListingSuggestionsDelegate, are fixed at build time. session.isExpired() is likewise
     * evaluated once per delegate that takes it, during this call.
     */
    fun buildContentSectionItems(
        param: ListingDependencies,
        viewPool: RecyclerView.RecycledViewPool,
        onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
        onAction: (Action) -> Unit,
        onEvent: (ListingAction) -> Unit
    ): PagedAdapter<ContentSection> {
        // Position in this list decides the view type registered below, so inserting, removing or
        // reordering an entry shifts the view type of every later delegate. Most click callbacks
        // go straight to onAction or onEvent. The exceptions are the Reels delegate's onAction and
        // the nav box onClick, which pass through the private dispatch helpers. The promo banner's
        // onDismiss also differs: it always emits ContentSectionIdSelected through onEvent.
        val delegates = listOf(
            SectionTitleDelegate(
                context = context,
                inflater = param.inflater
            ),
            ContentSectionListingSkusAdapterDelegate(
                context,
                param.inflater,
                ::onFooterClick,
                renderImageUiCoordinator,
                adapterCellDataProvider,
                param.addToCartButtonMode,
                param.addToCartProxy,
                param.torraNoProxy,
                listingGridConfig,
                viewPool,
                onAddToCartSideEffect,
                onEvent,
                { param.shopId },
                onAction,
            ),
            SkuCarouselAdapterDelegate(
                context = context,
                inflater = param.inflater,
                onAction = onAction
            ),
            ContentSectionSponsorshipDelegate(
                context = context,
                inflater = param.inflater,
                onSponsorship = onEvent,
                onAction = onAction
            ),
            ContentSectionShelfDelegate(
                context = context,
                inflater = param.inflater,
                onClickListener = ::onShelfItemClick,
                onAction = onAction
            ),
            AvatarControlsBinding(
                context = context,
                inflater = param.inflater,
                onAction
            ),
            SkuMapper(
                context = context,
                inflater = param.inflater,
                onAction = onAction,
                bgdColorAttrProvider = { createNeutralBackground() }
            ),
            ContentSectionTitleCtaAdapterDelegate(
                context = context,
                inflater = param.inflater,
                onAction = onAction,
                onEvent = onEvent
            ),
            ContentSectionBlockDelegate(
                context = context,
                inflater = param.inflater,
                onEvent = onEvent
            ),
            ContentSectionChipsDelegate(
                context = context,
                inflater = param.inflater,
                onAction = onAction,
            ),
            ContentSectionInfoDelegate(
                context = context,
                inflater = param.inflater,
                onEvent = onEvent
            ),
            ContentSectionFooterDelegate(
                context = context,
                inflater = param.inflater,
                onClickListener = ::onMoreClick,
                onAction = onAction
            ),
            QuickFiltersAdapterDelegate(
                context = context,
                inflater = param.inflater,
                onAction = onAction
            ),

            HorizontalSectionAdapterDelegate(
                context,
                param.inflater,
                ::onDealClick,
                viewPool,
                adapterCellDataProvider,
                contentSectionAnalyticsLogger,
                param.torraNoProxy,
                session.isExpired(),
                param.addToCartProxy,
                onAddToCartSideEffect,
                { param.addToCartButtonMode },
                { param.shopId },
                onAction
            ),
            ContentSectionDividerDelegate(
                context = context,
                inflater = param.inflater
            ),
            ContentSectionRichFilterChipsAdapterDelegate(
                context = context,
                inflater = param.inflater,
                onAction = onAction,
                onEvent = onEvent,
            ),
            PromoBannerSectionAdapterDelegate(
                context = context,
                inflater = param.inflater,
                navigateToRoute = onAction,
                onDismiss = { onEvent(ContentSectionIdSelected) }
            ),
            ContentSectionFilterDelegate(
                context,
                param.inflater,
                ::onSeeAllClick,
                param.calreVikViewModel,
                onEvent,
                onAction,
            ),
            ContentSectionBottomSheetDelegate(
                context,
                param.inflater,
                ::onSectionTitleClick,
                sectionsBottomSheetCache.scrollOffset,
                { offset -> updateBottomSheetOffset(offset) }
            ),
            ListingSuggestionsDelegate(
                context,
                param.inflater,
                currencyFormatter,
                param.torraNoProxy,
                param.shopId,
                onAction,
                param.addToCartProxy,
                onAddToCartSideEffect
            ),
            ContentSectionMessageAdapterDelegate(
                context = context,
                inflater = param.inflater,
                onAction = onAction
            ),
            ContentSectionLinkDelegate(
                context = context,
                inflater = param.inflater,
                onEvent = onEvent,
                onAction = onAction
            ),
            ContentSectionListingLargeImageTilesAdapterDelegate(
                context = context,
                inflater = param.inflater,
                onAction = onAction
            ),
            ContentSectionGroupTitlesAdapterDelegate(
                context = context,
                inflater = param.inflater,
            ),
            ContentSectionSubtitleDelegate(
                context = context,
                inflater = param.inflater,
                onAction = onAction
            ),
            ContentSectionBannerAdapterDelegate(
                context = context,
                inflater = param.inflater,
                onAction = onAction,
                onEvent = onEvent
            ),
            ContentSectionRowDelegate(
                context = context,
                inflater = param.inflater,
                onAction = onAction
            ),
            ContentSectionAboutDelegate(
                context = context,
                inflater = param.inflater,
                onAction = onAction
            ),
            ContentSectionGridDelegate(
                context = context,
                inflater = param.inflater,
                onAction = onAction
            ),
            ContentSectionAccordionDelegate(
                context = context,
                inflater = param.inflater,
                onAction = onAction
            ),
            ContentSectionBrandedSkusAdapterDelegate(
                context,
                param.inflater,
                contentSectionAnalyticsLogger,
                adapterCellDataProvider,
                session.isExpired(),
                param.torraNoProxy,
                param.addToCartProxy,
                onAddToCartSideEffect,
                { param.addToCartButtonMode },
                { param.shopId },
                viewPool,
                onAction,
                onEvent
            ),
            ContentSectionMiniVerticalItemsAdapterDelegate(
                context = context,
                inflater = param.inflater,
                onAction = onAction
            ),
            ContentSectionItemsPreviewDelegate(
                context = context,
                inflater = param.inflater,
                onAction = onAction
            ),
            ContentSectionReelsDelegate(
                context = context,
                inflater = param.inflater,
                onClickListener = ::onBannerClick,
                onPreviewItemClick = onAction,
                onAction = { key -> dispatchRouteAction(onAction, key) },
                onEvent = onEvent
            ),
            ContentSectionHeroAdapterDelegate(
                context = context,
                inflater = param.inflater,
                onEvent = onEvent,
            ),
            ContentSectionTilesDelegate(
                context = context,
                inflater = param.inflater,
                onAction = onAction,
                onEvent = onEvent
            ),
            ContentSectionGalleryDelegate(
                context = context,
                inflater = param.inflater,
                onAction = onAction,
                onEvent = onEvent
            ),
            ContentSectionNavBoxAdapterDelegate(
                context = context,
                inflater = param.inflater,
                onEvent = onEvent,
                onClick = { payload ->
                    dispatchPayloadAction(onAction, payload)
                }
            ),
            SkuListAdapterDelegate(
                context = context,
                inflater = param.inflater,
                onAction
            ),
            ListingSkuAdapterDelegate(
                context = context,
                inflater = param.inflater,
                onAction = onAction
            ),
            ContentSectionPolymorphicBrandShelfAdapterDelegate(
                context,
                param.inflater,
                contentSectionAnalyticsLogger,
                adapterCellDataProvider,
                session.isExpired(),
                param.torraNoProxy,
                viewPool,
                onAction,
                onEvent
            ),
            ContentSectionMissionsAdapterDelegate(
                context = context,
                onAction
            ),
        )
        // With DEFAULT_VIEW_TYPE at 1989, SectionTitleDelegate is registered as 1989,
        // ContentSectionListingSkusAdapterDelegate as 1990 and SkuCarouselAdapterDelegate as 1991,
        // and so on down the list.
        val builder = PagedAdapter.Builder<ContentSection>()
        // Each delegate gets its own view type, in list order, offset by DEFAULT_VIEW_TYPE.
        delegates.forEachIndexed { index, delegate ->
            builder.addDelegate(DEFAULT_VIEW_TYPE + index, delegate)
        }
        // Returns a new adapter on each call. The factory keeps no reference to it or to its
        // delegates, so nothing here is shared between two built adapters except the constructor
        // dependencies, the view pool the caller passes in and the cached formatter.
        return builder.build()
    }

    private fun onHeaderClick(v: View) {}

    private fun onFooterClick(v: View) {}

    private fun onMoreClick(v: View) {}

    private fun onSkuClick(v: View) {}

    private fun onBannerClick(v: View) {}

    private fun onShelfItemClick(v: View) {}

    private fun onSectionTitleClick(v: View) {}

    private fun onDealClick(v: View) {}

    private fun onSeeAllClick(v: View) {}

    /**
     * Invoked through the lambda handed to SkuMapper as bgdColorAttrProvider. Each invocation
     * therefore creates a new ThemeAttrBackground for the theme attribute
     * R.attr.backgroundNeutral0 rather than sharing one instance.
     */
    private fun createNeutralBackground() = ThemeAttrBackground(R.attr.backgroundNeutral0)

    /**
     * Called only from the currencyFormatter initializer, so with the lazy delegate it runs at
     * most once per factory. Calling it also forces the lazy currency to resolve if it has not
     * already.
     */
    private fun createCurrencyFormatter(): CurrencyFormatter {
        return CurrencyFormatter.create(currency)
    }

    private fun dispatchRouteClick(action: (Action) -> Unit, view: View) {
        view.tag?.let {
            dispatchRouteAction(action, it)
        }
    }

    /**
     * Used as the Reels delegate's onAction. The payload is forwarded to action only when it is a
     * RouteKey; any other type, including null, is dropped without a callback. Forwarding the
     * payload to a function that takes Action relies on RouteKey being accepted where an Action is
     * expected.
     */
    private fun dispatchRouteAction(action: (Action) -> Unit, payload: Any?) {
        if (payload is RouteKey) {
            // The is-check smart-casts payload, so it reaches action typed as a RouteKey.
            action(payload)
        }
    }

    /**
     * Used for nav box clicks. The item's action is forwarded when present, and a nav box whose
     * action is null produces no callback at all.
     */
    private fun dispatchPayloadAction(action: (Action) -> Unit, payload: NavBoxWithAction) {
        payload.action?.let(action)
    }

    /**
     * Passed to ContentSectionBottomSheetDelegate as its offset callback. Offsets are written into
     * the same ListingTabsState whose scrollOffset is read when an adapter is built. The value
     * therefore lives in that shared state rather than in the adapter, which is recreated on every
     * build.
     */
    private fun updateBottomSheetOffset(offset: Float) {
        sectionsBottomSheetCache.setScrollOffset(offset)
    }

    private companion object {
        /**
         * Base of the view type range used by buildContentSectionItems. Changing it renumbers
         * every delegate's view type at once, while their order relative to each other stays the
         * same.
         */
        const val DEFAULT_VIEW_TYPE = 1989
    }

    /**
     * Private extension used only by the currency initializer. It reads applicationConfiguration
     * at the moment the lazy value is first requested, not when the factory is constructed.
     */
    private fun ConfigurationStore.resolveCurrency(): Currency {
        return applicationConfiguration.currency
    }
}
