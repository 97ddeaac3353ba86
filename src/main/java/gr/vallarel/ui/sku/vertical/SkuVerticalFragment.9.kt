package gr.vallarel.ui.sku.vertical

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.bottomsheet.InternationalPromoBottomSheets
import gr.vallarel.ui.common.bottomsheet.TextBottomSheetFragment
import gr.vallarel.ui.common.bottomsheet.TextContentBottomSheetDetails
import gr.vallarel.ui.product.SkzWebBrowserActivity
import gr.vallarel.ui.search.presentation.SearchBarConfig
import gr.vallarel.ui.sku.vertical.adapter.presentation.MediaItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.fbt.BoughtTogetherSkuContainerItem
import gr.vallarel.utils.ShareHelper
import gr.vallarel.utils.isDarkMode
import javax.inject.Inject
import kotlinx.coroutines.launch
import vallarel.sdk.action.Action
import vallarel.sdk.action.ShowGaldeDor
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.bottomnav.BottomNavigation
import vallarel.sdk.domain.entities.common.InfoBottomSheetData
import vallarel.sdk.domain.entities.common.InternationalPromoInfo
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.Search
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.media.Media
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.shop.ProSellerInfo
import vallarel.sdk.domain.entities.sku.Favorite
import vallarel.sdk.domain.entities.sku.PlusInfo
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.SkuComments
import vallarel.sdk.domain.entities.sku.SkuReviews
import sku.vertical.presentation.SkuVerticalFragmentPresenter
import sku.vertical.presentation.SkuVerticalView
import app.adapter.SectionedItemAdapter
import app.bottomsheet.StackBottomSheetViewModel
import skuadapter.SkuListAdapterFactory
import app.ui.AnalyticsEvent
import app.ui.AnalyticsLogger
import app.ui.RemoteConfig
import groceries.header.mvi.DynamicHeaderAction
import groceries.header.mvi.DynamicHeaderViewModel
import header.toDynamicHeaderParams
import app.api.AuthSession
import app.addresspicker.AddressPickerListener
import info.bottomsheet.InfoBottomSheet
import app.bottomappbar.BottomAppBarViewModel
import customtabs.CustomTabsHelper
import customtabs.CustomTabsOptions
import agent.ActionAgent
import actions.dispatchAction
import tracking.trackingParams
import sizeguide.SizeGuideBottomSheet
import sections.showSections
import skudata.SkuRepository

class SkuVerticalFragment :
    BaseSkuFragment<SkuVerticalView, SkuVerticalFragmentPresenter>(),
    SkuVerticalView,
    View.OnClickListener,
    AddressPickerListener {
    private lateinit var skzShare: ShareHelper

    private var dynamicHeaderSetup: Boolean = false

    var search: Search? = null
        private set

    @Inject lateinit var analytics: AnalyticsLogger

    @Inject lateinit var session: AuthSession

    @Inject lateinit var remoteConfig: RemoteConfig

    @Inject lateinit var customTabsWrapper: CustomTabsHelper

    @Inject lateinit var customTabsHelper: CustomTabsHelper

    private lateinit var agent: ActionAgent

    private val screenName: String

    companion object {
        /**
         * The arguments bundle is attached as given; a null bundle leaves the fragment without
         * arguments, and requireArguments() in setupDynamicHeader would then throw.
         */
        fun newInstance(arguments: Bundle?): Fragment {
            val fragment: Fragment = SkuVerticalFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun addToCart() {
        // requireSku() throws if no sku is loaded yet, so this method must only run after the sku
        // is available.
        val sponsored = isSponsored(skuViewModel.requireSku().product, skuViewModel.requireSku().id)
        skuViewModel.onFavoriteEvent(FavoriteEvent(skuViewModel.requireSku().product, sponsored))
        eventNotifier.notifyChanged()
    }

    override fun share() {
        trackShareClick()
        // A sku without a share URL only records the click and opens no share sheet.
        when (val url = skuViewModel.requireSku().shareUrl) {
            null -> {
                // Do nothing
            }
            else -> {
                skzShare.share(url, Intent())
            }
        }
    }

    override fun animateAddToCart(image: UrlImage) {
        viewLifecycleOwner.lifecycleScope.launch {
            skuViewModel.setImage(image)
        }
    }

    override fun showDescription() {
        trackScreen("sku/description")
        navigateTo(SummaryFragment.newInstance(SummaryScreen.DESCRIPTION))
    }

    override fun showMedia(media: List<Media>) {
        skuViewModel.setMedia(media)
    }

    override fun showComments(skuComments: SkuComments?) {
        skuViewModel.setComments(skuComments)
    }

    override fun showReviews(skuReviews: SkuReviews?) {
        skuViewModel.setReviews(skuReviews = skuReviews)
    }

    override fun showReviewId(reviewId: Long?) {
        openReviewEditor(reviewId)
    }

    override fun showProSeller(proSellerInfo: ProSellerInfo?) {
        skuViewModel.setSellerInfo(proSellerInfo)
    }

    override fun openCheckout(checkoutUrl: String) {
        // The animations are set on the builder before open() is called below, so they take effect
        // when the checkout is shown.
        customTabsHelper.intentBuilder()
            .setStartAnimations(
                requireContext(),
                R.anim.activity_open_translate,
                R.anim.activity_close_scale,
            )
            .setExitAnimations(
                requireContext(),
                R.anim.activity_open_scale,
                R.anim.activity_close_translate,
            )

        // The intent for SkzWebBrowserActivity is passed along with the URI, so the checkout page
        // can still be shown in-app when a custom tab cannot be used.
        val intent =
            Intent(context, SkzWebBrowserActivity::class.java)
                .putExtra("url_to_load", checkoutUrl)
                .putExtra("screen_to_log", "ecommerce/cart_checkout")

        customTabsHelper.open(intent, Uri.parse(checkoutUrl), CustomTabsOptions.Default())
    }

    override fun showSizeGuide(skuId: Long) {
        val sku = skuViewModel.sku
        if (sku != null) {
            // The size-guide click is logged only when a sku and its name are present, but the
            // sheet opens either way.
            sku.name?.let { name ->
                analytics.logEvent("sku_size_guide_click", trackingParams { putItemTags(skuId, name, it) })
            }
        }
        SizeGuideBottomSheet.show(childFragmentManager, skuId)
    }

    override fun showGaldeDor(action: ShowGaldeDor) {
        showSections(action, skuRepository, childFragmentManager)
    }

    override fun showPlusInfo(plusInfo: PlusInfo) {
        TextBottomSheetFragment.newInstance(
            TextContentBottomSheetDetails(
                TextContentBottomSheetDetails.TextWithIconHeader(
                    title = plusInfo.title,
                    icon = plusInfo.icon.getContent(requireContext().isDarkMode),
                ),
                TextContentBottomSheetDetails.ContentWrapper(plusInfo.text),
            ),
        ).show(activity?.supportFragmentManager ?: return, "")
    }

    override fun showInfoBottomSheet(info: InfoBottomSheetData) {
        InfoBottomSheet.show(childFragmentManager, info)
    }

    override fun setupDynamicHeader(searchBarConfig: SearchBarConfig) {
        // The dynamic header is set up only when sticky cart is enabled; otherwise neither
        // collectors nor a load request are issued.
        if (!isCartStickyEnabled) {
            return
        }
        val params = requireArguments().toDynamicHeaderParams(searchBarConfig)
        // The collectors must be launched only once per fragment instance; without this flag every
        // header reload would add another pair of collectors, and each picker action would then be
        // handled several times.
        val isFirstTime = !dynamicHeaderSetup
        if (isFirstTime) {
            // Collection runs in the view lifecycle scope and stops when the view is destroyed.
            // The flag is not reset at that point, so a recreated view on the same instance does
            // not start the collectors again.
            viewLifecycleOwner.lifecycleScope.launch {
                dynamicHeaderViewModel.collectAddressPickerActions(AddressPickerActionCollector(this@SkuVerticalFragment))
            }
            viewLifecycleOwner.lifecycleScope.launch {
                dynamicHeaderViewModel.collectValmeTiaActions(ValmeTiaActionCollector(this@SkuVerticalFragment))
            }
            dynamicHeaderSetup = true
        }
        // Loading is requested on every call, including the first, whether or not the collectors
        // were already launched.
        dynamicHeaderViewModel.onAction(DynamicHeaderAction.LoadRequested(params))
    }

    override fun performAction(action: Action) {
        dispatchAction(this, agent, action) { intent -> handleIntentAction(action, this, intent) }
    }

    override fun onPriceAlertClick() {
        eventTracker.track(
            AnalyticsEvent(
                name = "price_alert_click",
                screen = screenName,
                eventName = "price_alert/click",
                label = skuViewModel.sku?.id?.toString().orEmpty(),
            ),
        )

        // A signed-in user goes straight to the price alert. Otherwise the comparison check runs
        // first, and the alert opens only from its success callback.
        if (session.isLoggedIn()) {
            showPriceAlert()
        } else {
            checkSkuInComparisons(onSuccess = ::showPriceAlert)
        }
    }

    override fun createPresenter(): SkuVerticalFragmentPresenter {
        val authSession = session
        val repository = SkuRepository(sdkConfig, skuDataSourceProvider.get())
        // Null when the fragment was created without arguments or without a filters snapshot.
        val snapshot = arguments?.getParcelable<FiltersSnapshot>("filters_snapshot")
        val skuComparisonDataSource = skuComparisonDataSourceProvider.get()
        val cartDataSource = cartDataSourceProvider.get()
        val sectionsDataSource = sectionsDataSourceProvider.get()
        val sponsorshipDataSource = sponsorshipDataSourceProvider.get()
        return SkuVerticalFragmentPresenter(
            authSession,
            repository,
            snapshot,
            skuComparisonDataSource,
            sectionsDataSource,
            sponsorshipDataSource,
            cartDataSource,
            freeShippingCostText = getString(R.string.cart_free_shipping_cost),
            trackingParamsProvider = trackingParamsProvider,
            addToCartCaption = NonBlankString(getString(R.string.add_to_cart_button_small_caption)),
        )
    }

    override fun refreshBoughtTogetherItems(item: BoughtTogetherSkuContainerItem) {
        replaceBoughtTogetherItem(item)
        // The safe cast skips notification when the list uses any other adapter type or none has
        // been attached yet.
        val adapter = binding.recyclerView.adapter as? SectionedItemAdapter
        if (adapter != null) {
            // Every position holding a bought-together container is notified, not just the first
            // one. A null payload makes the item rebind in full, while the selection variant below
            // passes a payload for a partial rebind.
            adapter.data
                .withIndex()
                .filter { it.value is BoughtTogetherSkuContainerItem }
                .map { it.index }
                .forEach { adapter.notifyItemChanged(it, null) }
        }
    }

    override fun selectBoughtTogetherItems(item: BoughtTogetherSkuContainerItem) {
        replaceBoughtTogetherItem(item)
        val payload = SkuListAdapterFactory.Payload.SELECTION
        val adapter = binding.recyclerView.adapter as? SectionedItemAdapter
        if (adapter != null) {
            adapter.data
                .withIndex()
                .filter { it.value is BoughtTogetherSkuContainerItem }
                .map { it.index }
                .forEach { adapter.notifyItemChanged(it, payload) }
        }
    }

    override fun updateFavorite(
        skuId: Long,
        favorite: Favorite?,
        updatePassedIntent: Boolean,
    ) {
        // Only MediaItem entries carry the sku that is patched here. If no item matches skuId, the
        // list stays unchanged, but listeners and the stored sku are still updated below.
        val adapterListItem =
            skuListItems
                .filterIsInstance<MediaItem>()
                .find { it.sku.id == skuId }
        adapterListItem?.sku?.apply {
            setFavorite(favorite)
            // The favorited flag follows the favorite object, so passing null clears both.
            setFavorited(favorite != null)
        }
        notifyFavoriteChanged(skuId, favorite, updatePassedIntent)
        updateSku(skuId) { applyFavorite(favorite, it) }
    }

    override fun updateBottomAppBar(state: BottomAppBarState) {
        // The new state is merged with the previous one through keepPreviousAppBarState instead of
        // replacing it outright.
        bottomAppBarController.updateState { keepPreviousAppBarState(state, it) }
    }

    override fun updateBottomNavigation(bottomNavigation: BottomNavigation?) {
        // A null navigation leaves the current bottom bar state untouched.
        if (bottomNavigation == null) return
        bottomAppBarController.updateState { createBottomAppBarState(bottomNavigation, it) }
    }

    override fun showInternationalPromo(promoInfo: InternationalPromoInfo?) {
        InternationalPromoBottomSheets.show(promoInfo, childFragmentManager, appPreferences)
    }

    /**
     * Scoped to the parent fragment, so this fragment shares one SkuViewModel with its parent and
     * with any sibling fragments that use the same scope; state set here, such as media, comments
     * and reviews, is seen by them too.
     */
    private val skuViewModel: SkuViewModel<Sku> by viewModels({ requireParentFragment() })
    private val dynamicHeaderViewModel: DynamicHeaderViewModel by viewModels()
    /**
     * Scoped to the activity, so bottom app bar state outlives this fragment and is shared with
     * every screen in the same activity.
     */
    private val bottomAppBarController: BottomAppBarViewModel by viewModels({ requireActivity() })
    private val skuRepository: StackBottomSheetViewModel by viewModels()
}
