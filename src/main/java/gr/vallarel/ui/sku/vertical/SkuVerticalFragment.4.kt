package gr.vallarel.ui.sku.vertical

import app.addresspicker.AddressPickerListener
import adapters.ItemAdapterDelegate
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import api.SkuApi
import com.niobiumlabs.android.apps.vallarel.R
import eventparams.bundleOf
import torrano.TorraNoActionParams
import torrano.TorraNoHandler
import torrano.torraNoKey
import favoriteskuevents.AddTorraNoAction
import favorite.sku.state.TorraNoAddition
import favorite.sku.state.TorraNoDeletion
import favorite.sku.state.TorraNoEvent
import favorite.sku.state.TorraNoFailure
import favorite.sku.state.TorraNoSelected
import favorite.sku.state.TorraNoUpdate
import favorite.sku.state.NotLoggedIn
import fragmentfactory.FragmentFactory
import gr.vallarel.addtocart.mvi.SkuSource
import gr.vallarel.ui.common.bottomsheet.FullContentBottomSheetFragment
import gr.vallarel.ui.common.bottomsheet.TextContentBottomSheetDetails
import gr.vallarel.ui.sku.comments.CommentCreateResult
import gr.vallarel.ui.sku.review.ReviewMediaGalleryFragment
import gr.vallarel.ui.sku.sizes.addtocart.model.SizePicker
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionTitleWithCountItem
import gr.vallarel.utils.analytics.FavoriteAnalyticsLogger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import sdk.router.ActionDispatcher
import navigationext.navigateTo
import pricehistory.PriceHistoryFragment
import sections.SectionsViewModel
import sectionscontrol.SectionsController
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.review.UserReviewImage
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.GalleryConfig
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.router.GoToCart
import vallarel.sdk.router.GoToMarketplaceProduct
import skudelegates.GalleryAdapterDelegate
import skudelegates.SkuHeaderAdapterDelegate
import skudelegates.SkuListAdapterDelegate
import app.sku.adapter.SkuMediaAdapterDelegate
import skuhandlers.ChildDialogLauncher
import skuhandlers.ChildSheetLauncher
import skuhandlers.SkuApiHandler
import skuhandlers.SkuDataHandler
import sku.vertical.presentation.SkuVerticalFragmentPresenter
import sku.vertical.presentation.SkuVerticalView
import app.ui.AddToCartDialogs
import app.ui.SnackbarUtils

class SkuVerticalFragment :
    HiltSkuVerticalListFragment<SkuVerticalView, SkuVerticalFragmentPresenter>(),
    SkuVerticalView, View.OnClickListener, AddressPickerListener {

    private var selectedSizes: List<Size>? = null
    private lateinit var fragmentFactory: FragmentFactory
    private lateinit var agent: ActionDispatcher
    lateinit var skuApi: SkuApi

    private val sectionsViewModelLazy: Lazy<SectionsViewModel>
    private val torraNoHandlerLazy: Lazy<TorraNoHandler>
    private val favoriteAnalyticsLazy: Lazy<FavoriteAnalyticsLogger>
    private val galleryConfigLazy: Lazy<GalleryConfig>
    private val screenName: String

    companion object {
        fun newInstance(arguments: Bundle): Fragment {
            val fragment = SkuVerticalFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * The context, inflater and listener parameters are ignored. The fragment's own requireContext
     * and layoutInflater are used in their place, which keeps the signature in line with the other
     * delegate factories.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun createSkuListDelegate(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?
    ): ItemAdapterDelegate {
        // The delegate is built with the fragment's own context and inflater
        return SkuListAdapterDelegate(
            requireContext(),
            layoutInflater,
            this,
            torraNoHandler,
            priceFormatter,
            labelFormatter,
            currency,
            presenter::onSkuClicked
        )
    }

    private fun onTextClicked(text: String) {
        // The presenter call is suspending, and it is tied to the view lifecycle so it stops once
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.onTextClicked(text)
        }
    }

    private fun createChildSheetLauncher(): ChildSheetLauncher {
        return ChildSheetLauncher(childFragmentManager, fragmentFactory)
    }

    private fun handleAddToCartSideEffectsFromViewModel() {
        // Side effects are collected only while the view exists. A new collector starts each time
        // this is called, so it should run once per view.
        viewLifecycleOwner.lifecycleScope.launch {
            skuViewModel.effects.collect { sideEffect -> handleAddToCartSideEffect(sideEffect) }
        }
    }

    private fun handleScreen(screen: SkuVerticalScreen) {
        when (screen) {
            SummaryScreen -> {
                trackScreen("sku/description")
                showChildFragment(SkuDescAndSpecFragment.newInstance(screen))
            }
            is GiftCardSummaryScreen -> {
                // The bottom sheet is shown with an empty tag, so it cannot be looked up again by
                // tag.
                FullContentBottomSheetFragment.newInstance(
                    TextContentBottomSheetDetails(
                        TextContentBottomSheetDetails.TextHeader(screen.details.title),
                        TextContentBottomSheetDetails.ContentWithLinksWrapper(screen.details.content)
                    )
                ).show(childFragmentManager, "")
            }
            SpecificationsScreen -> openSpecifications()
            ProductsScreen -> openProducts()
            ReviewsScreen -> {
                trackScreen("sku/reviews")
                openReviews()
            }
            AddReviewScreen -> onAddReviewClick()
            is ReviewMediaGalleryForReviewScreen -> {
                showChildFragment(
                    ReviewMediaGalleryFragment.newInstanceForReview(
                        screen.review,
                        screen.images.map { UserReviewImage(screen.review.id, it) },
                        screen.thumbnailItemIndex
                    )
                )
            }
            is CommentsScreen -> {
                openComments()
            }
            is CommentsDetailScreen -> {
                openCommentDetail(screen.commentId)
            }
            is AddCommentScreen -> {
                openCommentCreate(screen.action, screen.headerMessage, screen.tooltip)
            }
            is ReviewMediaGalleryScreen -> {
                showChildFragment(
                    ReviewMediaGalleryFragment.newInstance(screen.review, screen.thumbnailItemIndex)
                )
            }
            is ReviewMediaThumbsScreen -> {
                openReviewImages(screen.images)
            }
            PriceHistoryScreen -> {
                trackScreen("sku/pricehistory")
                // Price history is the only child fragment here that is shown with true as the
                // extra argument.
                showChildFragment(PriceHistoryFragment.newInstance(), true)
            }
            is MarketplaceScreen -> {
                // The marketplace link is sent together with the presenter's tracking source,
                // while the cart link is sent on its own.
                navigateTo(agent, GoToMarketplaceProduct(screen.link, presenter.trackingSource()))
            }
            is CartScreen -> navigateTo(agent, GoToCart(screen.link))
        }
    }

    /**
     * The listener is not passed on. Media clicks reach the presenter through onAction instead.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun createMediaDelegate(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?
    ): ItemAdapterDelegate {
        return SkuMediaAdapterDelegate(
            context,
            inflater,
            { action -> presenter.onAction(action) },
            { tracking ->
                viewLifecycleOwner.lifecycleScope.launch {
                    presenter.onCampaignTracking(tracking)
                }
            }
        )
    }

    private fun onSectionAction(action: Action) {
        handleAction(action)
    }

    private fun createSkuDataHandler(): SkuDataHandler {
        return SkuDataHandler(skuViewModel.dataProvider())
    }

    private val sectionsViewModel: SectionsViewModel
        get() = sectionsViewModelLazy.value

    private fun onCommentCreateResult(result: CommentCreateResult?) {
        // A null result means no comment was created, so nothing is updated. Otherwise the comment
        // is recorded and the list is flagged for refresh.
        if (result != null) {
            commentsViewModel.onCommentCreated(result.comment to result.actionType)
            commentsViewModel.setRefreshNeeded(true)
        }
    }

    private fun onSectionHeaderClicked(view: View) {
        // The clicked view must carry a SectionTitleWithCountItem as its tag; any other tag makes
        // this cast throw.
        val item = view.tag as SectionTitleWithCountItem
        analyticsTracker.logSectionHeaderClick(skuViewModel.requireSku(), item.originalSectionType)
        contextViewModel.onNavigationAction(item.navigationAction)
    }

    private fun createSkuApiHandler(): SkuApiHandler {
        return SkuApiHandler(skuViewModel.dataProvider(), favoriteApi)
    }

    private val torraNoHandler: TorraNoHandler
        get() = torraNoHandlerLazy.value

    private fun onReviewSubmitResult(resultCode: Int) {
        dispatchReviewResult(resultCode)
        // Every result code goes to dispatchReviewResult, but the success message and the reload
        // of reviews happen only for RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            val view = requireActivity().findViewById<View>(android.R.id.content)
            SnackbarUtils.showMessage(view, R.string.sku_reviews_submit_success)
            reloadReviews()
        }
    }

    private fun showSizePicker() {
        // Without a loaded SKU the picker is not shown and no event is logged, because requireSku
        // is only reached inside this check.
        if (skuViewModel.hasSku()) {
            val sku = skuViewModel.requireSku()

            // A null selection is read as empty here, so the picker opens with no preselected
            // size.
            val pickedSizes = selectedSizes ?: emptyList()

            // The SKU is read from the view model a second time here; the call succeeds because
            // hasSku was checked above.
            val source = SkuSource(skuViewModel.requireSku(), presenter.addToCartSource())
            // A size is preselected only when exactly one is applied
            val picker = SizePicker(source, if (pickedSizes.size == 1) pickedSizes.first() else null)
            AddToCartDialogs.showSizePicker(childFragmentManager, fragmentFactory, picker)

            analyticsTracker.logEvent(
                "sku_show_sizes_click",
                bundleOf {
                    // has_applied_sizes is false for both a null and an empty selection; a single
                    // applied size or several both give true.
                    it.put("sku_id", sku.id)
                        .put("sku_name", sku.name)
                        .put("has_applied_sizes", !selectedSizes.isNullOrEmpty())
                        .put("screen_name", "sku/singleSku")
                }
            )
        }
    }

    /** Returns true if any of the given sizes was not among the previously selected ones. */
    private fun hasNewlySelectedSizes(selectedSizes: List<Size>): Boolean {
        // A null previous selection is treated as empty, so before the first selection any
        // non-empty list counts as new.
        val oldSizes = this.selectedSizes ?: emptyList()

        // An empty selection never counts as new, even when sizes were selected before. Clearing
        // all sizes therefore reads as no new selection.
        if (selectedSizes.isEmpty()) {
            return false
        }

        // Returns at the first size missing from the old selection, so one new size is enough for
        // true. With an old selection of [M] and a new one of [M, L], L triggers true; with a new
        // one of [M] alone the result is false.
        selectedSizes.forEach { size ->
            if (!oldSizes.contains(size)) return true
        }

        return false
    }

    private fun createChildDialogLauncher(): ChildDialogLauncher {
        return ChildDialogLauncher(childFragmentManager, fragmentFactory)
    }

    private val favoriteAnalytics: FavoriteAnalyticsLogger
        get() = favoriteAnalyticsLazy.value

    private fun observeSkuEvents() {
        torraNoHandler.observeEvents(object : FlowCollector<TorraNoEvent> {
            override suspend fun emit(skuEvent: TorraNoEvent) {
                // Events can arrive after the fragment is detached. Skipping them keeps
                // requireContext and the UI updates below from running on a detached fragment.
                if (!isAdded) return

                when (skuEvent) {
                    is TorraNoSelected -> favoriteAnalytics.logFavoriteSelected(
                        requireContext(),
                        skuEvent.isProductAdded,
                        skuEvent.source,
                        skuEvent.skuId,
                        skuEvent.variationId
                    )
                    is TorraNoAddition -> {
                        // Additions and deletions pass true as the last argument, while
                        // TorraNoUpdate passes false. This keeps user-made toggles apart from
                        // state that is only refreshed.
                        updateFavoriteState(skuEvent.favorite.skuId, skuEvent.favorite, true)
                        favoriteAnalytics.logFavoriteToggled(skuEvent.skuId, skuEvent.trailId, true, "sku/singleSku")
                    }
                    is TorraNoDeletion -> {
                        // A deletion clears the stored favorite by passing null for the SKU.
                        updateFavoriteState(skuEvent.skuId, null, true)
                        favoriteAnalytics.logFavoriteToggled(skuEvent.skuId, skuEvent.trailId, false, "sku/singleSku")
                    }
                    is TorraNoFailure -> showErrorMessage(skuEvent.message)
                    is NotLoggedIn -> runNavigateToLogin {
                        // The favorite that could not be added is stored as a pending action,
                        // keyed by its SKU id, so it can be replayed once login completes. Storing
                        // another action for the same SKU uses the same key.
                        loginLauncher.launch()
                        torraNoHandler.setPendingAction(
                            torraNoKey(skuEvent.skuId),
                            AddTorraNoAction(
                                TorraNoActionParams(
                                    skuEvent.skuId,
                                    skuEvent.image,
                                    skuEvent.name,
                                    skuEvent.categoryId,
                                    skuEvent.minPrice
                                )
                            )
                        )
                    }
                    is TorraNoUpdate -> updateFavoriteState(skuEvent.skuId, skuEvent.favorite, false)
                }
            }
        })
    }

    private fun createGalleryDelegate(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?
    ): ItemAdapterDelegate {
        return GalleryAdapterDelegate(
            context,
            inflater,
            listener!!,
            presenter::onGalleryImageClicked,
            galleryConfig,
            torraNoHandler,
            { action -> presenter.onAction(action) }
        )
    }

    private fun createSectionsController(): SectionsController {
        return SectionsController(sectionsProvider, sectionsTracker)
    }

    /**
     * The presenter is notified first, so during that call this.selectedSizes still holds the
     * previous selection. hasNewlySelectedSizes compares against that field, so it gives a
     * meaningful answer only before this assignment runs.
     */
    private fun applySelectedSizes(selectedSizes: List<Size>) {
        presenter.onSizesSelected(selectedSizes)
        this.selectedSizes = selectedSizes
    }

    private val galleryConfig: GalleryConfig
        get() = galleryConfigLazy.value

    private fun onAddReviewClickHandler() {
        onAddReviewClick()
    }

    private fun onRecommendedSkuClicked(sku: Sku) {
        recommendationsTracker.trackClick(skuViewModel.requireSku().id, sku, screenName)
        analyticsTracker.logEvent(
            "sku_previews_recommendation_click",
            bundleOf { recommendationClickParams(sku, it) }
        )
        // A sponsored SKU logs an extra click event alongside the ordinary recommendation events,
        // before navigation happens.
        if (sku.isSponsored) {
            analyticsTracker.logSponsoredClick(currency.code, sku)
        }
        navigateTo(agent, sku.action)
    }

    /**
     * The current state is ignored and the incoming state is always returned.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun keepAppBarState(state: BottomAppBarState, current: BottomAppBarState): BottomAppBarState {
        return state
    }

    private fun createHeaderDelegate(): SkuHeaderAdapterDelegate {
        return SkuHeaderAdapterDelegate(
            requireContext(),
            layoutInflater,
            this,
            headerHelper,
            skuViewModel.dataProvider(),
            skuViewModel::requireSku,
            presenter::onHeaderAction
        )
    }
}
