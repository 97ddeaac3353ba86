package gr.vallarel.ui.sku.vertical

import actions.ActionsController
import adapters.BaseAdapterDelegateRecyclerViewAdapter
import app.addresspicker.AddressPickerListener
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import api.SkuApi
import api.SkuCatalogApi
import app.screen.base.RefreshEvents
import favorites.attachFavoriteSnackBar
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionSizesItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.utils.AccountBadgeUpdateCoordinator
import gr.vallarel.utils.ShareHelper
import gr.vallarel.utils.analytics.ClickTracker
import app.impressions.ImpressionAnalytics
import impressions.createImpressionAnalytics
import javax.inject.Inject
import javax.inject.Provider
import app.ui.AnalyticsLogger
import sku.vertical.presentation.SkuVerticalFragmentPresenter
import sku.vertical.presentation.SkuVerticalView
import sdk.router.ActionDispatcherFactory
import app.sylafen.LoadingEffect
import vallarel.sdk.domain.entities.common.Search
import vallarel.sdk.domain.entities.common.Sponsorship
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.SkuPreviews
import theme.setThemedContent

class SkuVerticalFragment :
    HiltSkuVerticalListFragment<SkuVerticalView, SkuVerticalFragmentPresenter>(),
    SkuVerticalView,
    View.OnClickListener,
    AddressPickerListener {

    private var selectedSizes: List<Size> = emptyList()

    private var search: Search? = null

    private var bottomSheet: ImpressionAnalytics? = null

    private lateinit var skzShare: ShareHelper

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var skuAnalyticsLogger: ClickTracker

    @Inject
    lateinit var actionsController: ActionsController

    @Inject
    lateinit var accountBadgeUpdateCoordinator: AccountBadgeUpdateCoordinator

    @Inject
    lateinit var skuComparisonCache: RefreshEvents

    private val onSkuUrlClicked: (WebUrl) -> Unit = { sheetViewModel.openWebUrl(this, it) }

    @Inject
    lateinit var skuComparisonDataSource: Provider<SkuCatalogApi>

    @Inject
    lateinit var skuDataSource: SkuApi

    @Inject
    lateinit var skuDataSourceProvider: Provider<SkuApi>

    override fun onPause() {
        super.onPause()
        applicationLogger.logFlag(SkuVerticalFragment::class.java, false)
        skzShare.unregister()
    }

    override fun onResume() {
        super.onResume()

        // These observers are registered on every resume against the view lifecycle owner, so a
        // fragment resumed several times adds a new observer each time.
        skuViewModel.observePreviews(viewLifecycleOwner, ::onSkuPreviews)
        skuViewModel.observeMedia(viewLifecycleOwner, ::onSkuMedia)
        skuViewModel.observeRecommendations(viewLifecycleOwner, ::onSkuRecommendations)

        applicationLogger.logFlag(SkuVerticalFragment::class.java, true)
        trackSingleSkuLoaded()

        childFragmentManager.setFragmentResultListener("plus_explanations_modal", viewLifecycleOwner) { requestKey, bundle ->
            onPlusExplanationsResult(requestKey, bundle)
        }
        // A new share helper is created and registered on every resume; onPause unregisters it, so
        // the two callbacks must stay paired or registrations pile up.
        skzShare = ShareHelper(requireContext(), onSharedCallback).apply { register() }
        syncAddToCartButtons()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (skuViewModel.hasSku) {
            // This key is the one onViewCreated checks to decide whether to restore, so previews
            // and sections are restored only when the sku itself was saved.
            outState.putParcelable("vallarel.sku.abstract_sku", skuViewModel.abstractSku)
        }
        if (skuViewModel.hasPreviews) {
            outState.putParcelable("vallarel.sku.sku_previews", skuViewModel.previews)
        }
        if (skuViewModel.hasSections) {
            // The cast expects sections to already be an ArrayList; any other List implementation
            // throws a ClassCastException while the state is being saved.
            outState.putParcelableArrayList(
                "vallarel.sku.sku_sections",
                skuViewModel.sections as ArrayList<ContentSection>
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // The injected controller may not be set yet if the fragment stops before injection, so it
        // is checked before detaching.
        if (this::actionsController.isInitialized) {
            actionsController.detach(activity)
        }

        // Because super.onStop() has already run, the lifecycle is below RESUMED here, so this
        // condition does not hold and the scroll listener is not removed from this path.
        val isResumed = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        if (view != null && isAdded && isResumed) {
            removeScrollListener()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSkuViews()

        sheetViewModel.events.observe(viewLifecycleOwner) { onAddToCartEvent(it) }
        childFragmentManager.setFragmentResultListener("sku.add.to.cart", viewLifecycleOwner) { requestKey, bundle ->
            onAddToCartResult(requestKey, bundle)
        }
        childFragmentManager.setFragmentResultListener("sku_sizes_product_redirection", viewLifecycleOwner) { requestKey, bundle ->
            onSizesProductRedirection(requestKey, bundle)
        }
        childFragmentManager.setFragmentResultListener("tag.bargain", viewLifecycleOwner) { requestKey, bundle ->
            onBargainResult(requestKey, bundle)
        }
        childFragmentManager.setFragmentResultListener("tag.bargain_question", viewLifecycleOwner) { requestKey, bundle ->
            onBargainQuestionResult(requestKey, bundle)
        }
        childFragmentManager.setFragmentResultListener("sku-sizes-buy-now-click", viewLifecycleOwner) { requestKey, bundle ->
            onBuyNowResult(requestKey, bundle)
        }

        attachScrollListener()

        // Resuming from saved state returns early, so the impression analytics, favorite snackbar
        // and event observers below are set up only on a fresh load, not after a restore.
        if (savedInstanceState != null && savedInstanceState.containsKey("vallarel.sku.abstract_sku")) {
            restoreState(savedInstanceState)
            return
        }
        loadData()

        bottomSheet = createImpressionAnalytics(
            lifecycle, binding.root, applicationLogger,
            commentsPresenter
        )
        attachFavoriteSnackBar(skuEventsHub, binding.skuBottomSnackbarContainer, this) {
            onSnackbarAction(it)
        }

        observeSkuEvents()
        observeAddToCartSideEffects()
    }

    override fun setSearch(search: Search) {
        this.search = search
    }

    override fun onSizesSelected(newlySelectedSizes: List<Size>) {
        if (binding.skuSectionList.adapter != null) {
            val adapter = binding.skuSectionList.adapter as BaseAdapterDelegateRecyclerViewAdapter<SkuListItem>
            val sections = adapter.data

            val sizeSectionIndex = sections.indexOfFirst { it is SectionSizesItem }
            // This returns without change when the list has no sizes section, for example when the
            // sku has no size chart.
            if (sizeSectionIndex == -1) return

            val currentSectionItem = sections[sizeSectionIndex] as SectionSizesItem
            // This skips the rebind when the selection is unchanged; List equality compares
            // elements in order, so the same sizes in a different order still trigger an update.
            if (currentSectionItem.selectedSizes == newlySelectedSizes) return

            val sku = skuViewModel.sku
            adapter.setItem(
                sizeSectionIndex,
                SectionSizesItem(
                    sku.sizeChart!!,
                    newlySelectedSizes
                )
            )
            // The item is replaced in place, so only that row is rebound instead of the whole
            // list.
            adapter.notifyItemChanged(sizeSectionIndex)
        }
    }

    override fun onSectionsChanged(skuSections: List<ContentSection>, shouldRedraw: Boolean) {
        skuViewModel.setContentSections(skuSections)
        if (shouldRedraw) {
            // A missing preview or media falls back to an empty value, so redrawing still works
            // before those have loaded.
            val previews = skuViewModel.previews ?: SkuPreviews()
            val media = skuViewModel.media ?: emptyList()
            renderSkuScreen(previews, media, skuViewModel.recommendations)
            updateSizeChart()
        }
    }

    override fun setSkuPreviews(skuPreviews: SkuPreviews) {
        skuViewModel.updatePreviews(skuPreviews)
    }

    override fun showWebUrlSheet(webUrl: WebUrl) {
        val showSheet = mutableStateOf(false)
        val promoInfo = mutableStateOf(LoadingEffect)
        binding.composeSheetHost.setThemedContent {
            composeAdditionalSylaFenModal(this, webUrl, showSheet, promoInfo)
        }
    }

    override fun onWebUrlSelected(webUrl: WebUrl) {
        onSkuUrlClicked(webUrl)
    }

    override fun showLoading() {
        binding.skuSectionList.visibility = View.GONE
        binding.fragmentVerticalSkuScreenListLoading.root.visibility =
            View.VISIBLE
    }

    override fun onSponsorshipSelected(sponsorship: Sponsorship) {
        // The readiness flag makes sure the sponsorship impression is logged at most once; later
        // selections are ignored after markReady.
        if (!skuViewModel.isReady) {
            presenter.logSponsorshipImpression(sponsorship)
            skuViewModel.markReady()
        }
    }

    companion object Factory {
        /**
         * The extras bundle is passed through as the arguments without being copied or checked; a
         * null bundle leaves the fragment with no arguments.
         */
        fun newInstance(extras: Bundle?): Fragment {
            return SkuVerticalFragment().apply { arguments = extras }
        }
    }
}
