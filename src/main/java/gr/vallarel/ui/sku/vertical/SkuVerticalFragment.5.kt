package gr.vallarel.ui.sku.vertical

import app.addresspicker.AddressPickerListener
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import app.fragment.BundleBuilder
import bundle.bundleOf
import app.addtocart.CartChangeType
import com.niobiumlabs.android.apps.vallarel.R
import components.ComponentProvider
import app.sku.adapter.BannerAdapterDelegate
import delegates.HeaderDelegate
import delegates.MediaDelegate
import delegates.PreviewsDelegate
import delegates.RelatedSkusDelegate
import delegates.SkuDetailsDelegate
import gr.vallarel.addtocart.mvi.SkuSource
import app.adapter.AdapterDelegate
import gr.vallarel.ui.common.adapters.BaseAdapterDelegateRecyclerViewAdapter
import gr.vallarel.ui.common.bottomsheet.TextBottomSheetFragment
import gr.vallarel.ui.common.bottomsheet.TextContentBottomSheetDetails
import gr.vallarel.ui.product.ProductHelper
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionLinkItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.fbt.BoughtTogetherSkuContainerItem
import gr.vallarel.utils.AppUtils
import kotlinx.coroutines.launch
import navigation.dispatch
import sku.vertical.presentation.SkuVerticalFragmentPresenter
import sku.vertical.presentation.SkuVerticalView
import sdk.router.ActionDispatcher
import sections.ContentSectionEvent
import sections.SendTics
import services.SkuServices
import vallarel.sdk.domain.entities.media.Media
import vallarel.sdk.domain.entities.shop.ShopService
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.sku.Favorite
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.SkuPreviews
import vallarel.sdk.domain.entities.sku.SkuRecommendations
import vallarel.sdk.router.GoToUrl
import variations.SkuVariationModalFragment

public class SkuVerticalFragment() : HiltSkuVerticalListFragment<SkuVerticalView, SkuVerticalFragmentPresenter>(), SkuVerticalView, View.OnClickListener, AddressPickerListener {
    private lateinit var agent: ActionDispatcher
    lateinit var skuServices: javax.inject.Provider<SkuServices>
    private val productHelperLazy: Lazy<ProductHelper>
    private val skuVerticalHelperLazy: Lazy<SkuVerticalHelper>
    private val componentProviderLazy: Lazy<ComponentProvider>
    private val viewModelLazy: Lazy<*>
    private val sharedViewModelLazy: Lazy<*>
    private val cartStickyEnabledLazy: Lazy<Boolean>

    private fun getComponentProvider(): ComponentProvider {
        return componentProviderLazy.value
    }

    private fun getSkuVerticalHelper(): SkuVerticalHelper {
        return skuVerticalHelperLazy.value
    }

    private fun getProductHelper(): ProductHelper {
        return productHelperLazy.value
    }

    private fun selectSkuVariation(selectedVariationId: Long) {
        val variations = skuViewModel.getSku()?.skuPreviewVariations ?: return
        // indexOfFirst yields -1 when no variation has the id; getOrNull(-1) then returns null, so
        // an unknown id ends here with no event and no modal.
        val skuVariationIndex = variations.indexOfFirst { it.getId() == selectedVariationId }
        val skuVariation = skuViewModel.getSku()?.skuPreviewVariations?.getOrNull(skuVariationIndex)
            ?: return
        analyticsTracker.trackEvent(
            "sku_variation_modal_click",
            bundleOf { b ->
                b.put("sku_variation_index", skuVariationIndex)
                    .put("sku_variation_label", skuVariation.title?.text)
            }
        )
        // Reached only after a sku was already read above, so it fails only if the sku is cleared
        // in between.
        val sku = skuViewModel.getSku() ?: error("Sku is required")
        // The sizes value is null until sizes are loaded; the modal then gets an empty list.
        val size = bottomSheetDelegate.sizes.value ?: emptyList()
        val variationsFragment = SkuVariationModalFragment.newInstance(sku, selectedVariationId, size)
        // showNow commits synchronously, so the modal is on the child manager before this method
        // returns.
        variationsFragment.showNow(childFragmentManager, null)
    }

    private fun updateRecommendationSku(skuId: Long, updateBlock: AbstractSku.() -> Unit) {
        skuViewModel.updateSkuInRecommendations(skuId, updateBlock)
    }

    // Marks a recommended sku as favorite when a favorite is given, else clears it.
    private fun AbstractSku.applyFavorite(favorite: Favorite?) {
        this.favorite = favorite
        // isFavorite stays in step with favorite: true only when one is given.
        isFavorite = favorite != null
    }

    private fun onSkuChanged(changeType: CartChangeType) {
        if (changeType is CartChangeType.ItemsChange) {
            val updatedSku = skuViewModel.getSku() ?: return
            // The sku is rebuilt from the new cart lines and stored before the presenter is told,
            // so onCartChanged sees the updated sku. Other change types are ignored.
            val sku = presenter.applyCartItems(updatedSku, changeType.cartLineItems)
            skuViewModel.setSku(sku)
            presenter.onCartChanged(changeType, skuListItems)
        }
    }

    private fun handleSectionsAdapterEvent(event: ContentSectionEvent) {
        when (event) {
            is SendTics ->
                viewLifecycleOwner.lifecycleScope.launch {
                    ticsRepository.handleAction(event.action)
                }
            else -> Unit
        }
    }

    private fun updatePreviews(skuMedia: List<Media>) {
        // Each render path takes the one value that changed and reads the rest from the view
        // model, with empty previews or media when none are stored.
        renderSkuScreen(skuViewModel.previews ?: SkuPreviews(), skuMedia, skuViewModel.recommendations)
    }

    private fun onRecommendationsLoaded(skuRecommendations: List<SkuRecommendations>) {
        renderSkuScreen(skuViewModel.previews ?: SkuPreviews(), skuViewModel.media ?: emptyList(), skuRecommendations)
    }

    private fun onPreviewsLoaded(skuPreviews: SkuPreviews) {
        renderSkuScreen(skuPreviews, skuViewModel.media ?: emptyList(), skuViewModel.recommendations)
        // Runs after rendering, since the size chart depends on previews that just arrived.
        updateSizeChart()
    }

    private fun onSectionLinkClicked(sectionLinkItem: SectionLinkItem) {
        analyticsTracker.trackSectionLinkClick(skuViewModel.requireSku(), sectionLinkItem)
        contextViewModel.postScreen(sectionLinkItem.screen)
    }

    private fun saveLayoutState(): Bundle {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val stateBuilder = bundleOf { b ->
            b.put("data_state_list_layout_manager", layoutManager.onSaveInstanceState())
        }
        return stateBuilder
    }

    private fun replaceBoughtTogetherItem(item: BoughtTogetherSkuContainerItem) {
        val adapter = binding.recyclerView.adapter as BaseAdapterDelegateRecyclerViewAdapter<SkuListItem>
        // If no such item is in the list, position is -1 and is passed on as is.
        val position = adapter.data.indexOfFirst { it is BoughtTogetherSkuContainerItem }
        adapter.setItem(position, item)
    }

    private fun renderSkuScreen(
        skuPreviews: SkuPreviews,
        skuMedia: List<Media>,
        skuRecommendations: List<SkuRecommendations>
    ) {
        val sizes = bottomSheetDelegate.sizes.value
        presenter.showSkuScreen(skuViewModel.requireSku(), skuViewModel.getContentSections(), skuPreviews, skuMedia, skuRecommendations, sizes) { screen ->
            getScreenTitle(screen)
        }
    }

    private fun updateScrollButtonVisibility(layoutManager: LinearLayoutManager, targetPosition: Int) {
        // The full-screen event is sent with its default while the first visible item is at or
        // above targetPosition, and with false once the list has scrolled past it.
        if (layoutManager.findFirstVisibleItemPosition() <= targetPosition) {
            navigator.postScreenEvent(ScreenEvent.ShowFullScreen())
        } else {
            navigator.postScreenEvent(ScreenEvent.ShowFullScreen(false))
        }
    }

    private fun getScreenTitle(screen: SkuVerticalScreen): String {
        return when (screen) {
            AddReviewScreen -> getString(R.string.sku_reviews_add_new)
            PriceHistoryScreen -> getString(R.string.sku_tab_title_price_history)
            else -> ""
        }
    }

    private fun onShopServiceClicked(view: View) {
        // The clicked view carries its ShopService as its tag; any other tag ends the click.
        val shopService = view.getTag() as? ShopService ?: return
        val image = if (AppUtils.isDarkMode(context)) shopService.getDarkImage() else shopService.getImage()
        TextBottomSheetFragment.newInstance(
            TextContentBottomSheetDetails(
                TextContentBottomSheetDetails.IconHeader(image),
                TextContentBottomSheetDetails.ContentWithLinksWrapper(shopService.getDescription())
            )
        ).show(activity?.supportFragmentManager ?: return, "")
    }

    private fun isCartStickyEnabled(): Boolean {
        return cartStickyEnabledLazy.value
    }

    private fun updateCartStickyCtaVisibility() {
        // Bails out before launching when the fragment is detached, has no view, or its view is
        // below STARTED, because binding and viewLifecycleOwner are read below.
        if (!isAdded || view == null || !viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Checked again inside the coroutine because the fragment can be detached between
            // launch and the moment the block runs.
            if (!isAdded) return@launch
            // Reading the back stack is wrapped in runCatching, and any exception counts as "has
            // entries", so the update is skipped rather than crashing.
            val hasNoBackStackEntry = runCatching { childFragmentManager.backStackEntryCount == 0 }.getOrDefault(false)
            // The sticky CTA is only updated while no child fragment sits on the back stack, as
            // when a modal or nested screen is shown.
            if (!hasNoBackStackEntry) return@launch
            val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return@launch
            val findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            // NO_POSITION means the list has no laid-out items yet, so there is no range to
            // compare.
            if (findFirstVisibleItemPosition == NO_POSITION || findLastVisibleItemPosition == NO_POSITION) return@launch
            if (isRangeVisible(findFirstVisibleItemPosition, findLastVisibleItemPosition)) return@launch

            val adapter = binding.recyclerView.adapter as? BaseAdapterDelegateRecyclerViewAdapter<*> ?: return@launch
            // Compares the visible range with the position of the target item.
            val spanCount = getItemSpanCount(adapter)
            when {
                // A target inside the visible range clears the pending reload; one scrolled above
                // the first visible item sets it. When the target is below the range or
                // NO_POSITION, the flag is left unchanged, but onReload still runs.
                spanCount in findFirstVisibleItemPosition..findLastVisibleItemPosition -> setPendingReload(false)
                spanCount != NO_POSITION && spanCount < findFirstVisibleItemPosition -> setPendingReload(true)
            }
            onReload()
        }
    }

    private fun createSkuDetailsAdapter(): SkuDetailsDelegate {
        return SkuDetailsDelegate(
            requireContext(),
            layoutInflater,
            skuViewModel.cartState,
            skuViewModel::handleCartSideEffect,
            currency,
            { SkuSource(skuViewModel.requireSku(), presenter.getSourceContext()) },
            { presenter.getAddToCartButtonMode() },
            { action -> handleAction(action) }
        )
    }

    private fun createMediaAdapter(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?
    ): AdapterDelegate {
        return MediaDelegate(context, inflater) { url ->
            val goToUrl = GoToUrl(url)
            // Media URL clicks are routed through the dispatcher as GoToUrl actions rather than
            // opened directly.
            dispatch(agent, goToUrl)
        }
    }

    private fun createRelatedAdapter(): RelatedSkusDelegate {
        return RelatedSkusDelegate(
            requireContext(),
            layoutInflater,
            this,
            skuViewModel.cartState,
            skuViewModel::handleCartSideEffect,
            preferences
        )
    }

    private fun createBannerAdapter(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?
    ): AdapterDelegate {
        // Banner and header delegates need a listener; a null one throws here.
        return BannerAdapterDelegate(context, inflater, listener!!) { action ->
            dispatch(agent, action)
        }
    }

    private fun createPreviewsAdapter(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?
    ): AdapterDelegate {
        return PreviewsDelegate(
            context,
            inflater,
            currency,
            ::onVariationActionButtonClicked,
            ::onShowMoreSizeVariations,
            ::onSkuVariationExplanationUrlClicked
        )
    }

    private fun createHeaderAdapter(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?
    ): AdapterDelegate {
        return HeaderDelegate(context, inflater, listener!!) { url -> onUrlClicked(url) }
    }

    // Analytics parameters that describe the sku of this screen.
    private fun putSkuParams(sku: Sku, b: BundleBuilder): BundleBuilder {
        return b.put("item_id", sku.baseObjectId)
            .put("item_name", sku.name)
            .put("screen_name", "sku/singleSku")
    }

    public companion object {
        /**
         * The same arguments bundle is attached as the fragment arguments, so it survives
         * recreation.
         */
        public fun newInstance(arguments: Bundle): Fragment {
            return SkuVerticalFragment().apply {
                this.arguments = arguments
            }
        }
    }
}
