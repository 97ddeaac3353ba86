package gr.vallarel.ui.sku.vertical

import app.adapter.AdapterDelegate
import adapters.BaseAdapterDelegateRecyclerViewAdapter
import app.addresspicker.AddressPickerListener
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bundles.ParcelableBundles
import gr.vallarel.ui.sku.vertical.AddToCartEffect
import com.niobiumlabs.android.apps.vallarel.R
import datasources.SkuDataSource
import groceries.header.mvi.DynamicHeaderAction
import groceries.header.mvi.DynamicHeaderState
import torrano.TorraNoProxy
import app.filters.range.FilterIdExtractor
import app.fragment.CurrencyFormatter
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.addtocart.mvi.AttachOriginToSource
import gr.vallarel.addtocart.mvi.ContactLensesFilled
import gr.vallarel.addtocart.mvi.ReRenderedButton
import gr.vallarel.addtocart.mvi.SizeSelected
import gr.vallarel.ui.sku.comments.CommentsDetailFragment
import gr.vallarel.ui.sku.prices.ProductCardsActivity
import gr.vallarel.ui.sku.vertical.adapter.presentation.MediaItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionPromoBanner
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.utils.AppUtils
import gr.vallarel.utils.GridUtils
import gr.vallarel.utils.analytics.ScreenAnalyticsLogger
import inject.InjectedValue
import promos.PromoBannersController
import routing.Routes
import vallarel.sdk.action.Action
import vallarel.sdk.data.rest.model.Applied
import vallarel.sdk.domain.entities.assortment.Assortment
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.SizeChart
import vallarel.sdk.domain.entities.sku.Favorite
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.SkuContext
import vallarel.sdk.router.GoToUrl
import vallarel.sdk.router.LoopbackUrlParams
import skudelegates.MediaItemAdapterDelegate
import skudelegates.SkuActionsAdapterDelegate
import skudelegates.SkuDiffCallback
import app.sku.adapter.SkuMediaAdapterDelegate
import skudelegates.SkuSectionAdapterDelegate
import skudelegates.SkuSectionController
import skudelegates.SkuSectionDecorator
import app.bundle.ContextKind
import skuorigin.selectedSizeNames
import sku.vertical.presentation.SkuVerticalFragmentPresenter
import sku.vertical.presentation.SkuVerticalView

class SkuVerticalFragment :
    HiltSkuVerticalListFragment<SkuVerticalView, SkuVerticalFragmentPresenter>(),
    SkuVerticalView,
    View.OnClickListener,
    AddressPickerListener {

    private var selectedSizes: List<Size>? = null
    private var availableSizes: List<Size>? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null

    lateinit var skuDataSource: InjectedValue<SkuDataSource>

    private val promoBannersLazy: Lazy<PromoBannersController>
    private val currencyFormatterLazy: Lazy<CurrencyFormatter>
    private val currencyLazy: Lazy<Currency>
    private val sectionControllerLazy: Lazy<SkuSectionController>
    private val sectionAdapterLazy: Lazy<SkuSectionAdapterDelegate>
    private val sectionDecoratorLazy: Lazy<SkuSectionDecorator>
    private val screenName: String
    private val variationExplanationState: MutableState<VariationExplanationData?>
    private val intent: Intent
    private val alertState: MutableState<DynamicHeaderState>

    companion object {
        fun newInstance(arguments: Bundle?): Fragment {
            val fragment = SkuVerticalFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    private fun getRecommendationColumnCount(): Int {
        val context = requireContext()
        return GridUtils.calculateSpanCount(
            context,
            context.resources.getDimensionPixelSize(R.dimen.sku_vertical_recommendation_cell_min_width),
            context.resources.getDimension(R.dimen.default_margin_2),
            context.resources.getDimension(R.dimen.default_margin_2)
        )
    }

    private val sectionAdapter: SkuSectionAdapterDelegate
        get() = sectionAdapterLazy.value

    private fun observeBackStack() {
        childFragmentManager.addOnBackStackChangedListener(::onBackStackChanged)
    }

    private fun onAddToCartResult(result: AddToCartEffect.Result) {
        // A failed result, or a success with no value, leaves the cart state unchanged.
        if (result.isSuccess && result.value != null) {
            skuViewModel.cartState.update(result.value, ReRenderedButton)
        }
    }

    private fun onUrlClicked(url: String) {
        performAction(GoToUrl(url))
    }

    private fun setToolbarTitle(title: String) {
        // The title is applied only in sticky cart mode; otherwise the call does nothing.
        if (!isCartStickyEnabled) return
        alertState.value = DynamicHeaderState.create(title = title)
    }

    private fun getAppliedFilters(): Applied = Applied().apply {
        this.binaryFilters = FilterIdExtractor.appliedFilterIds(presenter.appliedFilters)
        this.selectedSizes = sizeSelectionViewModel.selectedSizes.value
        this.sizes = selectedSizeNames(skuViewModel.sku, sizeSelectionViewModel.selectedSizes.value)
    }

    private fun getMediaItemPosition(): Int {
        val adapter = binding.skuSectionList.adapter as? BaseAdapterDelegateRecyclerViewAdapter<SkuListItem>
        return adapter?.data?.indexOfFirst { it is MediaItem } ?: -1
    }

    // With no child fragments left, the dynamic header is restored or full screen mode is left;
    // otherwise the header shows the top child fragment's title.
    private fun onBackStackChanged() {
        // With an empty back stack, the header goes back to its current state when the sticky cart
        // is on; otherwise full screen mode is shown.
        if (this@SkuVerticalFragment.getChildFragmentManager().getBackStackEntryCount() == 0) {
            if (isCartStickyEnabled) {
                dynamicHeaderViewModel.setState(DynamicHeaderAction.RequestCurrentState)
            } else {
                navigator.publishEvent(ScreenEvent.ShowFullScreen())
            }
        } else if (isCartStickyEnabled) {
            setToolbarTitle(getCurrentChildFragment().toolbarTitle)
        }
    }

    private fun onSizeSelectionResult(requestKey: String?, result: Bundle) {
        val source = ParcelableBundles.getParcelable(result, "sku_source_result", AddToCartSource::class.java)
        val size = ParcelableBundles.getParcelable(result, "sku_sizes_selected", Size::class.java)
        val rightLens =
            ParcelableBundles.getParcelableArrayList(
                result,
                "contact_lenses_selected_right",
                Assortment::class.java
            )
        val leftLens =
            ParcelableBundles.getParcelableArrayList(
                result,
                "contact_lenses_selected_left",
                Assortment::class.java
            )
        val skuContext: SkuContext? = readSkuContext()
        // Without a source there is nothing to attach a size or lens result to, so the whole
        // result is dropped.
        if (source == null) return
        if (size != null) {
            val selected = SizeSelected(source, size)
            // The source is bound before any update, so the size selection and origin below reach
            // a cart state that can already emit side effects.
            skuViewModel.cartState.bindSource(
                source,
                presenter.addToCartMode,
                onSideEffect = skuViewModel::sendAddToCartEffect
            )
            // The origin is attached before the size is applied, so the selection is recorded
            // under the offering context.
            if (skuContext != null) {
                skuViewModel.cartState.update(source, AttachOriginToSource(source, ContextKind.OFFERING))
            }
            skuViewModel.cartState.update(source, selected)
        } else if (rightLens != null || leftLens != null) {
            val filled = ContactLensesFilled(source, rightLens, leftLens)
            skuViewModel.cartState.update(source, filled)
        }
    }

    private fun createMediaAdapter(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?
    ): AdapterDelegate = SkuMediaAdapterDelegate(context, inflater, { onRouteAction(it) }, listener!!)

    private fun updateOptionsMenu() {
        setHasOptionsMenu(skuViewModel.hasContent)
    }

    private fun buildProductCardsIntent(loopbackUrlParams: LoopbackUrlParams?): Intent {
        val intent = Intent(requireActivity(), ProductCardsActivity::class.java)
            .putExtra("abstract_sku", skuViewModel.sku)
            .putExtra("applied_filters", getAppliedFilters())
            .putExtra("open_as_modal", true)
            .putExtra("vallarel.sku.add_cart_button_mode", presenter.productCardsButtonMode)
        // "url_params" is added only when given, so the receiving screen can tell when it is
        // absent.
        if (loopbackUrlParams != null) {
            intent.putExtra("url_params", loopbackUrlParams)
        }
        return intent
    }

    private val promoBanners: PromoBannersController
        get() = promoBannersLazy.value

    private fun applyVariantSelection(variantId: Long, sectionId: Long) {
        val sku: Sku? = skuViewModel.sku
        // An unknown section or variant id is ignored silently.
        val section = sku?.skuPreviewVariations?.firstOrNull { it.id == sectionId } ?: return
        val variant = section.variants.firstOrNull { it.id == variantId } ?: return
        AppUtils.addSelectedSizes(
            variant,
            section.title?.text,
            requireActivity(),
            savedLayoutState,
            bottomSheetDelegate
        )
    }

    private fun onRouteAction(routeKey: Action) {
        performAction(routeKey)
    }

    // Fills the size selection from the sku once, if it has sizes.
    private fun initializeSizeSelection() {
        val viewModel = skuViewModel
        if (viewModel.hasContent) {
            val sku: Sku = viewModel.requireSku()
            // The check keeps an earlier selection from being reset when the screen is rebuilt,
            // and skus without sizes never initialize it.
            if (!sizeSelectionViewModel.isInitialized() && sku.sizes.isNotEmpty()) {
                sizeSelectionViewModel.initialize(sku.sizes)
            }
        }
    }

    private fun applyVariation(sectionId: Long) {
        val sku: Sku? = skuViewModel.sku
        val section = sku?.skuPreviewVariations?.firstOrNull { it.id == sectionId } ?: return
        // The dialog opens only when the section has both a title and an explanation.
        val title = section.title ?: return
        val explanation = section.explanation ?: return
        setDialogState(VariationExplanationData(title.text, explanation, null))
    }

    private fun onResultReloaded(requestKey: String?, bundle: Bundle) {
        openProductCards()
    }

    private fun createActionsAdapter(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?
    ): AdapterDelegate = SkuActionsAdapterDelegate(context, inflater) { action -> forwardActionToPresenter(action) }

    private fun getCurrencyFormatter2(): CurrencyFormatter =
        CurrencyFormatter.forCurrency(currency)

    private val sectionController: SkuSectionController
        get() = sectionControllerLazy.value

    private fun readHasDynamicHeader(): Boolean =
        arguments?.getBoolean("has_dynamic_header", false) ?: false

    private fun onRefreshRequested(requestKey: String, bundle: Bundle) {
        skuViewModel.setComparisonFlag(true)
    }

    private fun forwardActionToPresenter(action: Action) {
        presenter.onActionSelected(action)
    }

    /**
     * -1 is what LinearLayoutManager reports when no row is visible; rows are also not tracked
     * unless the screen is resumed.
     */
    private fun shouldSkipRowTracking(firstVisibleRow: Int, lastVisibleRow: Int): Boolean =
        firstVisibleRow == -1 || lastVisibleRow == -1 || lifecycle.currentState != Lifecycle.State.RESUMED

    private fun readCurrency(): Currency =
        applicationConfigurationLocalDataSource.applicationConfiguration.currency

    private val sectionDecorator: SkuSectionDecorator
        get() = sectionDecoratorLazy.value

    // Falls back to false when the back stack can't be read.
    private fun hasChildFragments(): Boolean {
        if (!isAdded) return false
        // Both the isAdded check and the runCatching yield false instead of throwing when the
        // fragment is not attached.
        return runCatching { childFragmentManager.backStackEntryCount > 0 }.getOrDefault(false)
    }

    private fun onReloadRequested(requestKey: String, bundle: Bundle) {
        skuViewModel.setComparisonFlag(true)
    }

    private fun createSectionAdapter(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?
    ): AdapterDelegate = sectionAdapter

    private fun notifyFavoriteChanged(id: Long, favorite: Favorite?, shouldNotify: Boolean) {
        // "list_update_needed" is read before it is set, so the first favorite change sees false
        // and every later one sees true.
        val listUpdateNeeded = intent.getBooleanExtra("list_update_needed", false)
        if (!listUpdateNeeded) intent.putExtra("list_update_needed", true)
        // The result is always set, but an entry goes into "sku_actions_map" only when a caller
        // waits for a result, and either this is the first change in the session or shouldNotify
        // is set. Later entries for the same id overwrite earlier ones.
        if ((shouldNotify || !listUpdateNeeded) && requireActivity().callingActivity != null) {
            val action =
                if (favorite == null) "gr.vallarel.action.FAVORITE_DELETED" else "gr.vallarel.actionFAVORITE_ADDED"
            @Suppress("UNCHECKED_CAST")
            val actionsMap = intent.getSerializableExtra("sku_actions_map") as? HashMap<Long, String>
                ?: HashMap()
            actionsMap[id] = action
            intent.putExtra("sku_actions_map", actionsMap)
        }
        requireActivity().setResult(RESULT_OK, intent)
        // Only the media rows repaint, with the FAVORITE payload, and only when the change is for
        // the sku shown here; other ids just update the result intent.
        if (id == skuViewModel.requireSku().baseObjectId) {
            val delegate = binding.skuSectionList.adapter as? BaseAdapterDelegateRecyclerViewAdapter<SkuListItem>
            delegate?.let {
                it.data.withIndex().filter { e -> e.value is MediaItem }.map { e -> e.index }
                    .let { itemIndexes ->
                        itemIndexes.forEach { position ->
                            it.notifyItemChanged(position, MediaItemAdapterDelegate.MediaPayload.FAVORITE)
                        }
                    }
            }
        }
    }

    private fun updateWithoutPromoBanners() {
        promoBanners.reset()
        val sectionedAdapter =
            binding.skuSectionList.adapter as BaseAdapterDelegateRecyclerViewAdapter<SkuListItem>
        val items = sectionedAdapter.data.filterNot { it is SectionPromoBanner }
        // The diff must be taken against the old data before setData replaces it; after the swap
        // both lists would match and no removal would be dispatched.
        val diff = DiffUtil.calculateDiff(
            SkuDiffCallback(
                sectionedAdapter.data,
                items
            )
        )
        sectionedAdapter.setData(items)
        // Dispatching after setData keeps the adapter's data in step with the removal
        // notifications it receives.
        diff.dispatchUpdatesTo(sectionedAdapter)
    }

    private fun onBuyNowResult(requestKey: String, result: Bundle) {
        ParcelableBundles.getParcelable(result, "sku-sizes-buy-now-action", Action::class.java)
            ?.let { handleAction(it) }
    }

    private fun attachScrollListener() {
        // The listener is added at most once; a second call would make every scroll track rows
        // twice.
        if (scrollListener != null) return
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scroll events can still arrive while the view is gone, and binding would fail
                // then.
                if (isAdded && view != null) {
                    onListScrolled()
                    if (!isScrollTrackingPaused()) {
                        val layoutManager = binding.skuSectionList.layoutManager as LinearLayoutManager
                        // A value of -1 here means the list has no media item, or that the adapter
                        // is not the expected type.
                        trackVisibleRows(layoutManager, getMediaItemPosition())
                        super.onScrolled(recyclerView, dx, dy)
                    }
                }
            }
        }
        binding.skuSectionList.addOnScrollListener(listener)
        scrollListener = listener
    }

    private fun createTorraNoProxy(): TorraNoProxy {
        val scope = viewLifecycleOwner.lifecycleScope
        return TorraNoProxy(scope, userDataSource, routeFactory)
    }

    private fun getSelectedProductId(): Long =
        arguments?.getLong("selected_product_id", -1L) ?: -1L

    private fun attachSectionAnchors() {
        SkuSectionAnchors.attach(sectionAnchors, binding.skuSectionList)
    }

    private fun onRouteUrl(url: String?) {
        navigateTo(Routes.fromUrl(url))
    }

    private fun setDialogState(data: VariationExplanationData) {
        variationExplanationState.value = data
    }

    private fun createAnalytics(): ScreenAnalyticsLogger =
        ScreenAnalyticsLogger(screenTracker, screenName)

    private fun updateSizeChart() {
        val sku: Sku? = skuViewModel.sku
        if (sku == null) return
        val sizeChart: SizeChart? = sku.sizeChart
        if (sizeChart == null) return
        // Both fields stay unchanged when there is no sku or it has no size chart.
        availableSizes = sizeChart.sizes
        selectedSizes = sizeSelectionViewModel.selectedSizes.value
    }

    private fun openComments(commentId: Long) {
        trackScreen("sku/comments/details")
        showChildFragment(CommentsDetailFragment.create(commentId), true)
    }
}
