package gr.vallarel.ui.sku.vertical

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.k2_2
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import badges.BadgeManager
import app.bargain.ui2.BargainBottomSheet
import app.bargain.ui2.LanveTiaBottomSheet
import javax.inject.Provider
import app.listing.sku.CellDataSource
import com.niobiumlabs.android.apps.vallarel.R
import common.Configuration
import common.Messages
import datasources.ApplicationConfigurationLocalDataSource
import datasources.ApplicationConfigurationRemoteDataSource
import datasources.CartDataSource
import datasources.SponsorshipDataSource
import datasources.UserDataSource
import delegates.InputDelegate
import delegates.MessageDelegate
import delegates.PriceSectionDelegate
import delegates.PricesDelegate
import delegates.ReviewStatisticsDelegate
import delegates.RewardDelegate
import delegates.ShippingDelegate
import delegates.SkuListDiffCallback
import delegates.SkuMetaDelegate
import delegates.SubHeaderDelegate
import delegates.SubsidyDelegate
import gr.vallarel.addtocart.mvi.SkuSource
import gr.vallarel.coreui.bottomappbar.item.BottomBarItem
import gr.vallarel.ui.cart.PlusBundleExplanationsFragment
import gr.vallarel.ui.common.adapters.BaseAdapterDelegateRecyclerViewAdapter
import gr.vallarel.ui.home.ContentSectionAnalyticsLogger
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.offering.ShippingContent
import kotlinx.coroutines.launch
import logging.ApplicationLogger
import logging.EventTracker
import pagestate.PageState
import sizes.launchSizesSelection
import vallarel.sdk.action.OpenSizesBottomSheet
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.assortment.FreeTextAssortment
import vallarel.sdk.domain.entities.assortment.InputAssortment
import vallarel.sdk.domain.entities.bargain.BargainInfo
import vallarel.sdk.domain.entities.bargain.LanveTiaInfo
import vallarel.sdk.domain.entities.cart.CartLineQuantity
import vallarel.sdk.domain.entities.cart.PlusExplanationsModal
import vallarel.sdk.domain.entities.common.Term
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotTerm
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.SkuRecommendations
import skupage.SkuVerticalPresenter
import sku.vertical.presentation.SkuVerticalView
import termsheet.TermsBottomSheet
import termsheet.TermsListener
import app.analytics.TicsRepository

class SkuVerticalFragment : BaseSkuVerticalFragment<SkuVerticalView, SkuVerticalPresenter>(),
    SkuVerticalView, View.OnClickListener, TermsListener {

    lateinit var viewPool: RecyclerView.RecycledViewPool

    private var hasLoadedSku: Boolean = false

    lateinit var badgeManager: BadgeManager

    lateinit var applicationLogger: ApplicationLogger

    lateinit var contentSectionAnalyticsLogger: ContentSectionAnalyticsLogger

    lateinit var eventTrackerProvider: Provider<EventTracker>

    lateinit var cartDataSourceProvider: Provider<CartDataSource>

    lateinit var configuration: Configuration

    lateinit var sponsorshipDataSourceProvider: Provider<SponsorshipDataSource>

    lateinit var cartDataSource: CartDataSource

    lateinit var ticsRepository: TicsRepository

    lateinit var userDataSource: UserDataSource

    lateinit var applicationConfigurationLocalDataSource: ApplicationConfigurationLocalDataSource

    lateinit var applicationConfigurationRemoteDataSource: ApplicationConfigurationRemoteDataSource

    private val viewModelLazy: Lazy<*>

    private val sharedViewModelLazy: Lazy<*>

    private val pageState: k2_2<PageState>

    companion object {
        fun newInstance(arguments: Bundle?): Fragment {
            val fragment = SkuVerticalFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun syncAllAddToCartButtonsWithCart() {
        // Without a loaded sku the add-to-cart button state is not refreshed, but the presenter
        // still syncs the rest of the list with the cart.
        if (skuViewModel.hasSku()) {
            val skuSource = SkuSource(skuViewModel.requireSku(), AddToCartSource.defaultSource())
            skuViewModel.cart.handleAction(
                skuSource,
                AddToCartSource.defaultButtonMode(),
                onEvent = skuViewModel::onAddToCartEvent
            )
            skuViewModel.cart.sentImpressions(skuSource)
        }
        // This runs on the view lifecycle scope, so the sync is cancelled when the view is
        // destroyed, even if the fragment itself stays alive.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.syncAllAddToCartButtonsWithCart()
        }
    }

    override fun setArgumentsOpenSizes(openSizesBottomSheet: OpenSizesBottomSheet) {
        // requireSku is called with no hasSku check, so this path expects a sku to be loaded
        // already.
        val sku = skuViewModel.requireSku()
        val skuSource = SkuSource(sku, AddToCartSource.defaultSource())
        val sizes = sku.buyBox?.sizes
        // The sizes bottom sheet opens only when the buy box has sizes. A missing buy box or null
        // sizes does nothing.
        if (sizes != null) {
            // A null selection is passed as an empty list, so the sheet opens with nothing
            // preselected.
            val selectedSizes = sizeSelector.selectedSizes.value ?: emptyList()
            addToCartLauncher.launchSizesSelection(
                skuSource,
                sizes,
                selectedSizes = selectedSizes,
                action = openSizesBottomSheet
            )
        }
    }

    override fun onBottomBarItemSelected(bottomBarItem: BottomBarItem?) {
        bottomAppBarController.update { state ->
            selectBottomBarItem(bottomBarItem, state)
        }
    }

    override fun onWarningsChanged(message: String?, show: Boolean) {
        skuViewModel.setComparisonFlag(true)
    }

    override fun showContent() {
        if (skuViewModel.hasSku()) {
            with(binding40) {
                // The list margins are reset to zero and the layout params are assigned again,
                // because changing the params object alone does not trigger a new layout.
                val pb = skuSectionList.layoutParams as ViewGroup.MarginLayoutParams
                pb.setMargins(0, 0, 0, 0)
                skuSectionList.layoutParams = pb
                skuSectionList.isVisible = true
                fragmentContainer.isVisible = true
            }

            // Full screen is requested only when this screen is not embedded and no child fragment
            // is on the back stack.
            if (!isEmbedded() && childFragmentManager.backStackEntryCount == 0) {
                navigator.navigate(ScreenEvent.ShowFullScreen())
            }
        }
    }

    override fun showPlusExplanations(plusExplanationsModal: PlusExplanationsModal) {
        PlusBundleExplanationsFragment.show2(
            explanationsModal = plusExplanationsModal,
            fragmentManager = childFragmentManager,
            source = AddToCartSource.defaultSource()
        )
    }

    override fun openAllMeta(meta: Meta?) {
        super.openAllMeta(meta)
    }

    override fun showDeliverySlots2(terms: List<DeliverySlotTerm>) {
        // Delivery slots are shown only after the login step; the presenter call is passed as the
        // action to run when it completes.
        navigateToLogin { presenter.onDeliverySlots(this, terms) }
    }

    /**
     * The loading view is hidden and the sku is stored before the other steps run, because the
     * comments id and later calls read the sku back through requireSku.
     */
    override fun setData(data: Sku) {
        hideLoadingView()

        skuViewModel.setSku(data)
        commentsViewModel.setSkuId(skuViewModel.requireSku().id)

        // Only input and free-text assortments go to the sections adapter
        val assortments = data.assortmentsGroup?.assortments?.filter {
            it is InputAssortment || it is FreeTextAssortment
        }

        // A null group, or a group with no input or free-text items, leaves the adapter's current
        // assortments unchanged.
        if (assortments?.isNotEmpty() == true) {
            sectionsAdapter.setAssortments(assortments)
        }

        showContent()
        loadReviewsIfNeeded()
        showSizesBottomSheet4()
    }

    override fun showTerms(terms: List<Term>) {
        TermsBottomSheet.show(childFragmentManager, this, terms, AddToCartSource.defaultSource())
    }

    override fun loadData() {
        // This is launched on the fragment's lifecycle scope, not the view's, so the load can
        // continue while the view is being recreated.
        lifecycleScope.launch {
            presenter.loadSku(
                skuId = abstractSkuId,
                context = skuContext,
                categoryId = categoryId,
                sizes = sizeSelector.selectedSizes.value ?: emptyList(),
                isTablet = resources.getBoolean(R.bool.isTablet)
            )
        }
    }

    override fun showBargainInfo(info: BargainInfo) {
        BargainBottomSheet.show(childFragmentManager, info)
    }

    override fun openSpecifications() {
        trackScreen("sku/specs")
        openScreen(SectionScreen.of(SpecificationsScreen))
    }

    override fun updateCartQuantities(skusWithQuantities: Map<Long, CartLineQuantity>) {
        (binding40.skuSectionList.adapter as? BaseAdapterDelegateRecyclerViewAdapter<SkuListItem>)?.let {
            applyCartQuantities(it, skusWithQuantities)
        }
    }

    override fun showRecommendations(recommendations: List<SkuRecommendations>) {
        skuViewModel.setRecommendations(recommendations)
    }

    override fun showCompareLimitReached() {
        messenger.show(activity, Messages.of(getString(R.string.compare_item_count_category_limit)))
    }

    override fun setSkuListItems(skuListItems: List<SkuListItem>) {
        (binding40.skuSectionList.layoutManager as? GridLayoutManager)?.let { manager ->
            manager.spanSizeLookup = SkuSpanSizeLookup(manager.spanCount) { position -> skuListItems[position] }
        }

        // The adapter and its view-type delegates are built only on the first call. Later calls
        // diff against the current data, so the page and sku_view analytics below are logged once
        // per adapter.
        if (binding40.skuSectionList.adapter == null) {
            val sku = skuViewModel.requireSku()
            val isSkoop = sku.isSkoop
            val loggerParams = bundleOf(
                "name" to sku.name,
                "manufacturer_id" to sku.manufacturer?.id,
                "sku_id" to sku.id,
                "category_id" to sku.categoryId,
                "price" to sku.price.value,
                "author" to sku.author,
                "earth_category_group_name" to sku.earthCategoryGroupName,
                "earth_category_group_id" to sku.earthCategoryGroupId
            )

            // isSkoop is compared with true, so a null value is treated the same as false and
            // skips the sku_view event.
            if (isSkoop == true) {
                analyticsLogger.logEvent("sku_view", loggerParams, requireActivity())
            }

            analyticsLogger.setPage(currency.code, skuViewModel.requireSku())

            // The cell components are wrapped in a lambda, so createCellComponents runs only when
            // CellDataSource calls it, not while the adapter is being built.
            val cellComponents = { createCellComponents(sku) }

            val marginDecoration = CellDataSource(cellComponents)

            // Each delegate is registered under its own fixed negative view-type id. Two delegates
            // sharing an id would collide, so a new delegate needs an unused id.
            binding40.skuSectionList.adapter = BaseAdapterDelegateRecyclerViewAdapter.Builder.create(requireContext(), this)
                .addDelegate(-25031821, createSkuDelegate())
                .addDelegateFactory(-25031820) { context, inflater, listener -> createGalleryAdapter(this, context, inflater, listener) }
                .addDelegateFactory(-25031819, ::SkuMetaDelegate)
                .addDelegateFactory(-25031818, ::ShippingDelegate)
                .addDelegateFactory(-25031817, ::PricesDelegate)
                .addDelegateFactory(-25031816, ::PriceSectionDelegate)
                .addDelegateFactory(-25031815) { context, inflater, listener -> createPreviewsAdapter(this, context, inflater, listener) }
                .addDelegate(-25031814, promoAdapter)
                .addDelegateFactory(-25031813) { context, inflater, listener -> createMediaAdapter(this, context, inflater, listener) }
                .addDelegateFactory(-25031812) { context, inflater, listener -> createReviewsAdapter(this, context, inflater, listener) }
                .addDelegate(-25031811, bannerAdapter)
                .addDelegateFactory(-25031810) { context, inflater, listener -> createHeaderAdapter(this, context, inflater, listener) }
                .addDelegateFactory(-25031809) { context, inflater, listener -> createSkuAdapter(this, context, inflater, listener) }
                .addDelegateFactory(-25031808) { context, inflater, listener -> createBannerAdapter(this, context, inflater, listener) }
                .addDelegateFactory(-25031807) { context, inflater, listener -> createEmptyAdapter(this, context, inflater, listener) }
                .addDelegateFactory(-25031806) { context, inflater, listener -> createBadgeDelegate(this, context, inflater, listener) }
                .addDelegateFactory(-25031805, ::SubHeaderDelegate)
                .addDelegateFactory(-25031804) { context, inflater, listener -> createAssortmentAdapter(this, context, inflater, listener) }
                .addDelegateFactory(-25031803, ::InputDelegate)
                .addDelegateFactory(-25031802, ::SubsidyDelegate)
                .addDelegateFactory(-25031801, ::MessageDelegate)
                .addDelegate(-25031800, footerDelegate)
                .addDelegate(-25031799, previewsDelegate)
                .addDelegateFactory(-25031798) { context, inflater, listener -> createBoughtTogetherAdapter(this, context, inflater, listener) }
                .addDelegateFactory(-25031797) { context, inflater, listener -> createRecommendationsAdapter(this, marginDecoration, context, inflater, listener) }
                .addDelegateFactory(-25031796) { context, inflater, listener -> createHeaderDelegate(this, context, inflater, listener) }
                .addDelegateFactory(-25031795) { context, inflater, listener -> createActionAdapter(this, context, inflater, listener) }
                .addDelegateFactory(-25031794, ::RewardDelegate)
                .addDelegateFactory(-25031793, ::ReviewStatisticsDelegate)
                .addDelegate(-25031792, loadingDelegate)
                .withData(skuListItems)
                .build()
        } else {
            // Reached only once an adapter is attached, and that adapter is always the delegate
            // adapter built in the branch above, so this cast does not use the safe form.
            val adapter = binding40.skuSectionList.adapter as BaseAdapterDelegateRecyclerViewAdapter<SkuListItem>
            // The old list is read before setData replaces it, because the diff has to compare the
            // list the RecyclerView is showing now with the new one.
            val oldList = adapter.data
            val diffCallback = SkuListDiffCallback(oldList, skuListItems)
            // The diff is calculated synchronously on the calling thread, so a long item list
            // costs time on the thread that calls setSkuListItems.
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            // The new data goes in before the updates are dispatched, so the adapter already
            // reports the new items when the RecyclerView asks for them.
            adapter.setData(skuListItems)
            diffResult.dispatchUpdatesTo(adapter)
        }
    }

    override fun getSkuListItems(): List<SkuListItem> =
        (binding40.skuSectionList.adapter as? BaseAdapterDelegateRecyclerViewAdapter<SkuListItem>)?.data
            ?: emptyList()

    override fun showLanveTia(info: LanveTiaInfo) {
        LanveTiaBottomSheet.show(
            fragmentManager = childFragmentManager,
            lanveTiaInfo = info
        )
    }

    override fun showShippingContent(content: ShippingContent?) {
    }
}
