/*
 * Shows the shopping cart and turns presenter callbacks into UI, acting as the CartView that
 * CartPresenter drives. onStart calls loadData, which runs presenter.loadData in the view's
 * coroutine scope. The presenter then calls back showCartContent, showPackages or showSections;
 * these build CartItem lists with CartItemsBuilder from presenter.cart and
 * presenter.selectedProposal, and diff them into one RecyclerView whose delegates pass clicks back
 * through onClick, handleAction and handleAddToCartEffect. Sheets, snackbars and tooltips open on
 * request, and results from child sheets return through fragment result listeners and
 * activity-scoped view models. Order matters: onCreate must create agent before any navigation,
 * and onViewCreated must set up lineItemActionsHandler, resultLauncherFacade and cartList before
 * any list item can call back.
 */
package gr.vallarel.ui.cart

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import helpcenter.HelpCenter
import app.cart.checkout.countLineItems
import app.bottomappbar.BottomAppBarViewModel as BottomAppBarController
import app.bottomappbar.BottomAppBarOwner as BottomAppBarHost
import app.impressions.createImpressionAnalytics
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import favorites.snackbar.attachFavoriteSnackBar
import app.analytics.TicsStrategy
import app.analytics.TicsRepository
import com.niobiumlabs.android.apps.vallarel.R
import app.navigation.dispatch as navigateTo
import app.navigation.configureScreen as registerScreenConfiguration
import app.android.extensions.registerContract
import sections.ui.showSections as openGaldeDor
import app.domain.util.DataSensitivity as CategoryType
import app.domain.util.orNullIfBlank as nullIfBlank
import giftwrap.GiftWrapBottomSheet
import cart.header.UiCartHeaderComponents as CartHeader
import cart.header.CartHeaderComponentsUiItem as CartHeaderUiItem
import groceries.header.domain.DynamicHeaderType as DynamicHeaderScreen
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.addtocart.mvi.ContactLensesFilled
import gr.vallarel.addtocart.mvi.Default
import gr.vallarel.addtocart.mvi.ReRenderedButton
import gr.vallarel.addtocart.mvi.SizeSelected
import gr.vallarel.ui.cart.presentation.CartItem
import gr.vallarel.ui.cart.presentation.CartSkuSectionsItem
import gr.vallarel.ui.common.bottomsheet.TextBottomSheetFragment
import gr.vallarel.ui.common.bottomsheet.TextContentBottomSheetDetails
import gr.vallarel.ui.common.bottomsheet.InternationalPromoBottomSheets
import gr.vallarel.ui.groceries.GroceriesBottomAppBarState
import gr.vallarel.ui.search.presentation.SearchBarConfig
import gr.vallarel.ui.sku.vertical.SkuSectionAnalytics
import gr.vallarel.utils.PriceFormatter as LayoutHelper
import gr.vallarel.utils.PreferenceStore
import gr.vallarel.utils.analytics.CartItemClickLogger as CartAnalyticsLogger
import gr.vallarel.utils.resolveColorAttr
import gr.vallarel.utils.ViewUtils.showTooltipForView as showTooltip
import gr.vallarel.widgets.cartlineitemvalue.ChangeableCartLineItemValue
import h10.HelpCenterCell
import app.injection2.DeliverySlotEventsViewModel
import app.injection2.ValmeTiaBottomSheet
import app.injection2.DeliverySlotPickedEvent as DeliverySlotSelected
import it.sephiroth.android.library.tooltip.Tooltip
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import info.bottomsheet.InfoBottomSheet
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.binding.FragmentCartBinding
import app.cart.savedforlater.CartSavedForLater as SavedForLaterItems
import app.ui.AnalyticsEvent
import app.ui.AnalyticsLogger
import app.ui.ContractLauncher
import app.ui.EventLogger
import app.ui.RemoteConfig
import app.ui.SnackbarUiItem as SnackbarMessage
import app.ui.SnackbarUtils.resolveThemeAttribute
import app.ui.SnackbarUtils.showSnackbar
import customtabs.LaunchMode as CustomTabFallback
import customtabs.CustomTabsHelper
import ui.coupons.CouponRedemptionModal as CouponsBottomSheet
import app.view.ktx.disableItemAnimations
import theme.ThemeTokens as SkzTheme
import theme.setThemedContent
import app.api.ApiException as ApiError
import app.api.AuthSession as Session
import vallarel.sdk.action.Action
import vallarel.sdk.action.OpenCouponsBottomSheet
import vallarel.sdk.action.SendData
import vallarel.sdk.action.ShowGaldeDor
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.assortment.Assortment
import vallarel.sdk.domain.entities.bottomnav.BottomNavigation
import vallarel.sdk.domain.entities.cart.AdditionalService
import vallarel.sdk.domain.entities.cart.CartCheckoutMessage
import vallarel.sdk.domain.entities.cart.CartLineItem
import vallarel.sdk.domain.entities.cart.CartPackage
import vallarel.sdk.domain.entities.cart.CartSkuSection
import vallarel.sdk.domain.entities.cart.LineItemMessage
import vallarel.sdk.domain.entities.cart.PlusExplanationsModal
import vallarel.sdk.domain.entities.common.GiftWrapBottomSheetData
import vallarel.sdk.domain.entities.common.InfoBottomSheetData
import vallarel.sdk.domain.entities.common.InternationalPromoInfo
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.Term
import vallarel.sdk.domain.entities.common.ObraRel
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotTerm
import vallarel.sdk.domain.entities.listing.ListingKeyword
import vallarel.sdk.domain.entities.loyalty.LoyaltyRedemption
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.router.GoToCustomTab
import vallarel.sdk.router.GoToSku
import vallarel.sdk.router.GoToSkzTextArea
import vallarel.sdk.router.GoToWebView
import vallarel.sdk.router.RouteKey
import vallarel.sdk.router.SkzTextAreaConfiguration
import torrano.TorraNoProxy as CartHeaderController
import gr.vallarel.ui.cart.CartEventsViewModel
import app.screen.base.SensitiveCategoryDialog2 as SensitiveCategorySkuHandler
import dynamicheader.fromBundle
import kotlinx.coroutines.flow.drop
import gr.vallarel.ui.cart.ShippingExplanationFactory as ShippingExplanationContent
import gr.vallarel.ui.cart.PlusBundleExplanationsFragment as PlusExplanationsBottomSheet
import app.loyalty.LoyaltyRedemptionModal as LoyaltyRedemptionBottomSheet
import app.addtocart.handlers.ContactLensesNavigator as CouponsFragmentProvider
import app.addtocart.handlers.SkuCartDetailsHandler as LoyaltyFragmentProvider
import app.addtocart.handlers.AddToCartTracker as SectionsFragmentProvider
import app.addtocart.handlers.SizesAddToCartLauncher as SheetFragmentProvider
import app.listing.sections.ListingTabsState as SectionsBottomSheetCache
import app.fragment.CurrencyFormatter
import gr.vallarel.analytics.params.AnalyticsParams as EventParams
import app.fragment.viewBinding
import obrarel.UiObraRelHost as ObraRelHost
import obrarel.UiObraRelHostState as ObraRelHostState
import app.cart.adapters.CartBuyingOptionsListAdapterDelegate
import app.cart.adapters.CartItemDiffCallback
import app.cart.adapters.CartMessageItemAdapterDelegate
import app.cart.adapters.CartOrderSummaryExtrasAdapterDelegate
import app.cart.adapters.CartPackageLineItemsAdapterDelegate
import app.cart.adapters.CartRecipeRecommendationAdapterDelegate
import app.cart.adapters.CartScreenSaveForLaterAdapterDelegate as CartSavedForLaterAdapterDelegate
import app.cart.adapters.CartVallarelPlusBannerAdapterDelegate
import app.cart.adapters.CartSkuSectionsAdapterDelegate
import app.cart.adapters.CartSummaryAdapterDelegate
import gr.vallarel.ui.common.adapters.BaseAdapterDelegateRecyclerViewAdapter
import groceries.header.mvi.DynamicHeaderAction
import groceries.header.mvi.DynamicHeaderEffect
import groceries.header.mvi.DynamicHeaderViewModel
import bottombar.installBottomAppBarStateInterceptor as bottomAppBar
import bottombar.toBottomBarItems as toBottomAppBarItems
import api.ConfigurationStore as ApplicationConfigLocalDataSource
import api.ActionApi as AsyncActionDatasource
import api.CartApi as CartDataSource
import api.CartLineItemApi as SaveForLaterApi
import api.NotificationApi as SectionsDataSource
import api.SkuApi as SkuDataSource
import api.UserApi as UserDataSource
import badge.BadgeManager
import addtocart2.AddToCartProxy as SkuActionHandler
import cart.CartPresenter
import cart.CartView
import gr.vallarel.ui.common.decorations.SpacingItemDecoration
import app.cartrepo.CartRepositoryImpl as AddToCartUseCase
import app.cart.ui.CartItemsBuilder
import app.bottomsheet.StackBottomSheetFragment
import app.bottomsheet.StackBottomSheetViewModel
import app.addtocart.AddToCartSideEffect as AddToCartEffect
import app.addtocart.RequestAssortmentsFilling
import app.addtocart.RequestSizeSelection
import app.addtocart.RequestSkuCartDetails
import app.addtocart.SendAnalyticsEvent
import app.addresspicker.AddressPickerBottomSheet
import app.addresspicker.AddressPickerListener
import factory.FragmentFactory
import app.cart.ui.CartState
import gr.vallarel.widgets.topbar.TopBarConfig

/**
 * Implements CartView so the presenter can drive it, View.OnClickListener because adapter
 * delegates receive this fragment as their click listener, and AddressPickerListener so the
 * address sheet can report its result back here.
 */
class CartFragment : BaseCartFragment<CartView, CartPresenter>(), CartView, View.OnClickListener,
    AddressPickerListener {

    @Inject
    lateinit var session: Session

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var cartDataSource: Provider<CartDataSource>

    @Inject
    lateinit var skuDataSource: Provider<SkuDataSource>

    @Inject
    lateinit var applicationLogger: EventLogger

    @Inject
    lateinit var helpCenter: HelpCenter

    @Inject
    lateinit var userDataSourceProvider: Provider<UserDataSource>

    @Inject
    lateinit var saveForLaterDataSource: Provider<SaveForLaterApi>

    @Inject
    lateinit var customTabsHelper: CustomTabsHelper

    @Inject
    lateinit var sensitiveCategorySkuHandler: SensitiveCategorySkuHandler

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    /**
     * Created in onCreate from agentFactory; every navigation call (navigateTo, openRoute,
     * helpCenter.open) passes it, so none of them may run before onCreate.
     */
    private lateinit var agent: ActionDispatcher

    /**
     * Prefix that openUrl joins with relative paths; the two strings are concatenated as they are,
     * with nothing added between them.
     */
    @Inject
    @Named("baseUrlWeb")
    lateinit var baseUrlWeb: String

    @Inject
    lateinit var preferenceStore: PreferenceStore

    @Inject
    lateinit var ticsRepository: TicsRepository

    @Inject
    lateinit var userDataSource: UserDataSource

    @Inject
    lateinit var applicationConfigLocalDataSource: ApplicationConfigLocalDataSource

    @Inject
    lateinit var sectionsDataSource: SectionsDataSource

    @Inject
    lateinit var sectionsBottomSheetCache: SectionsBottomSheetCache

    @Inject
    lateinit var asyncActionDatasource: AsyncActionDatasource

    @Inject
    lateinit var badgeManager: BadgeManager

    /**
     * Created in onViewCreated and handed to lineItemActionsHandler.
     */
    private lateinit var cartAnalyticsLogger: CartAnalyticsLogger
    /**
     * Built in onViewCreated; handleAction offers every action to it first, so handleAction must
     * not run before the view exists.
     */
    private lateinit var lineItemActionsHandler: CartLineItemActionHandler
    /**
     * Registered in onViewCreated; handleLineItemAction launches line item screens through it to
     * learn whether the cart changed.
     */
    private lateinit var resultLauncherFacade: ContractLauncher<Intent, ActivityResult>
    /**
     * Reset to false in onViewCreated so each new view starts its own dynamic header effect
     * collector exactly once, in showSearchBarConfig.
     */
    private var dynamicHeaderInitialized = false
    /**
     * Remembers which view lifecycle already observes delivery slot events; it is compared by
     * identity with the current viewLifecycleOwner, so a new view gets a new observer.
     */
    private var deliverySlotObserverOwner: LifecycleOwner? = null
    /**
     * Resolved from the cart theme in onViewCreated and passed to snackbars; it stays 0 until
     * then.
     */
    private var proposalColor: Int = 0
    /**
     * Last clicked changeable value view. showOptions anchors its popup here and does nothing
     * while it is null.
     */
    private var changeValueAnchor: View? = null
    /**
     * Assigned in initUi, and again in recreateCartList if still unset; cartAdapter, scrollToItem
     * and notifyVisibleItems read it.
     */
    private lateinit var cartList: RecyclerView
    /**
     * Created in onCreate; the lazy coupons and sheet providers read it on first use, so they must
     * not be touched before onCreate.
     */
    private lateinit var fragmentFactory: FragmentFactory

    /**
     * Activity-scoped; onViewCreated collects its eventsFlow into a CartStateCollector for the
     * lifetime of each view.
     */
    private val cartViewModel: CartEventsViewModel by activityViewModels()
    /**
     * Activity-scoped, so dismiss events from sheets opened elsewhere in the activity also reach
     * onSheetResult.
     */
    private val bottomSheetViewModel: StackBottomSheetViewModel by activityViewModels()
    private val headerViewModel: DynamicHeaderViewModel by activityViewModels()
    /**
     * Activity-scoped snackbar channel used for line item, checkout and error messages.
     */
    private val snackBarViewModel: SnackBarViewModel by activityViewModels()

    private val binding by viewBinding(FragmentCartBinding::bind)

    /**
     * Read from the local configuration on first use and kept for the fragment's lifetime.
     */
    private val currency by lazy { applicationConfigLocalDataSource.applicationConfiguration.currency }
    private val analyticsParams by lazy { CurrencyFormatter.create(currency) }

    /**
     * Compose state read by setupBottomSheetHost: a non-null value shows the coupons sheet, and
     * the sheet's dismiss callback sets it back to null.
     */
    private val couponsSheetState = mutableStateOf<OpenCouponsBottomSheet?>(null)
    /**
     * Same as the coupons state, for the loyalty sheet; it is shown only while no coupons command
     * is pending.
     */
    private val loyaltyRedemptionState = mutableStateOf<LoyaltyRedemption?>(null)

    private val singleSkuSection by lazy { SkuSectionAnalytics(analyticsLogger, "sku/singleSku") }
    /**
     * Lazy, so it captures the activity present at first use.
     */
    private val layoutHelper by lazy { LayoutHelper(applicationLogger, singleSkuSection, currency, activity) }
    private val skuActionHandler by lazy {
        // Runs on the fragment's lifecycleScope, not the view's, so add-to-cart work can outlive a
        // destroyed view while the fragment lives.
        SkuActionHandler(lifecycleScope, AddToCartUseCase(cartDataSource.get()))
    }
    /**
     * getViewLifecycleOwner throws when there is no view, so the first access to this provider
     * must happen while a view exists.
     */
    private val sectionsFragmentProvider by lazy {
        SectionsFragmentProvider(analyticsLogger, ticsRepository, remoteConfig, viewLifecycleOwner)
    }
    private val couponsFragmentProvider by lazy { CouponsFragmentProvider(childFragmentManager, fragmentFactory) }
    private val loyaltyFragmentProvider by lazy { LoyaltyFragmentProvider(skuActionHandler, skuDataSource.get()) }
    private val sheetFragmentProvider by lazy { SheetFragmentProvider(childFragmentManager, fragmentFactory) }
    private val cartHeaderController by lazy {
        CartHeaderController(lifecycleScope, userDataSource, session)
    }

    /**
     * registerForActivityResult must be called before the fragment is created, so it is done at
     * construction. Only an OK result with data passes its "result.text" extra to the presenter; a
     * cancelled text screen changes nothing.
     */
    private val intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                presenter.onLineItemValueUpdated(result.data?.getStringExtra("result.text"))
            }
        }

    /**
     * Holds the message queue that ObraRelHost in the snackbar slot renders; showObraRel feeds it.
     */
    private val messageDisplayer by lazy { ObraRelHostState() }

    /**
     * Compose state read by the header content set in initUi; each addUiItem call replaces it and
     * recomposes the header.
     */
    private var headerUiItem by mutableStateOf(CartHeaderUiItem(false, null))

    /**
     * Looked up on every access. requireNotNull throws IllegalArgumentException with the
     * activity's class name when the host does not implement BottomAppBarHost.
     */
    private val bottomAppBarController: BottomAppBarController
        get() {
            val host = activity as? BottomAppBarHost
            requireNotNull(host) {
                "Host activity ${activity?.javaClass?.simpleName} must implement BottomAppBarHost"
            }
            return host.viewModel
        }

    /**
     * Unchecked cast of whatever adapter the list holds; it is valid only after recreateCartList
     * has installed the delegate adapter.
     */
    private val cartAdapter: BaseAdapterDelegateRecyclerViewAdapter<CartItem>
        get() = cartList.adapter as BaseAdapterDelegateRecyclerViewAdapter<CartItem>

    private fun showProposalInfoTooltip(content: String, view: View) {
        showTooltip(context, view, Tooltip.Gravity.TOP, content, R.style.SkzWidget_Tooltip_CartProposalInfo)
    }

    /**
     * Renders sku sections in the empty-state list. Each call builds and installs a new adapter
     * instead of diffing, so scroll and item state are rebuilt every time.
     */
    private fun setupGridLayout(cartItems: List<CartItem>) {
        val emptyStateList = binding.emptyStateContainer.emptyList
        applyGridLayoutManager(emptyStateList)
        emptyStateList.adapter = BaseAdapterDelegateRecyclerViewAdapter.Builder.create(requireContext(), this)
            .addDelegate(
                CartSkuSectionsAdapterDelegate(
                    requireContext(),
                    layoutInflater,
                    this,
                    layoutHelper,
                    cartHeaderController,
                    skuActionHandler,
                    ::handleAddToCartEffect,
                    ::handleAction
                )
            )
            .setItems(cartItems)
            .build()
        disableItemAnimations(emptyStateList)
        val spacing = resources.getDimensionPixelSize(R.dimen.default_margin_2)
        // The spacing decoration is added only if none is present, so repeated calls do not stack
        // the margin.
        if ((0 until emptyStateList.itemDecorationCount).none { emptyStateList.getItemDecorationAt(it) is SpacingItemDecoration }) {
            emptyStateList.addItemDecoration(SpacingItemDecoration(spacing))
        }
    }

    /**
     * A true result from lineItemActionsHandler means it consumed the action. Every other action
     * goes to the presenter's handleAction, which is run in the view's scope so it is cancelled
     * when the view is destroyed.
     */
    override fun handleAction(action: Action) {
        if (lineItemActionsHandler.handleAction(action)) return
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.handleAction(action)
        }
    }

    /**
     * Each side effect goes to the handler that serves it; the others are not the cart's.
     */
    private fun handleAddToCartEffect(effect: AddToCartEffect) {
        // Runs on the fragment's lifecycleScope; the providers may suspend, so each effect is
        // handled in its own coroutine.
        lifecycleScope.launch {
            when (effect) {
                is SendAnalyticsEvent -> sectionsFragmentProvider.trackInteraction(effect.source, effect.type)
                is RequestAssortmentsFilling -> couponsFragmentProvider.openContactLenses(effect.source, effect.assortmentsGroup)
                is RequestSkuCartDetails -> loyaltyFragmentProvider.fetchCartDetails(effect.source) { showError(it) }
                is RequestSizeSelection -> sheetFragmentProvider.openSizesBottomSheet(effect.source, effect.sizes)
                else -> Unit
            }
        }
    }

    // Shows the error passed in the arguments once and then drops it
    private fun showInitialError(savedInstanceState: Bundle?) {
        // Only a view created without saved state shows it, so a recreated view does not repeat
        // the error.
        if (savedInstanceState == null) {
            // Local copy so the same bundle is read and then cleared.
            val arguments = arguments
            val error = arguments?.getString("error", null)
            if (error != null) {
                showSnackbar(requireView(), error)
            }
            // The key is removed even when no error was stored. A view recreated from the back
            // stack also gets null saved state, and without this removal it would show the error
            // again.
            arguments?.remove("error")
        }
    }

    /**
     * The click handler checks only that the tag is non-null; the tag must be a LineItemMessage,
     * or the cast throws ClassCastException. The presenter decides whether the tooltip callback
     * runs.
     */
    private fun showLineItemMessage(view: View) {
        val message = view.tag as LineItemMessage
        presenter.showLineItemMessage(message) {
            showTooltip(
                context,
                view,
                Tooltip.Gravity.TOP,
                message.text,
                R.style.SkzWidget_Tooltip_CartProposalInfo
            )
        }
    }

    /**
     * The unclaim event is logged with item_variant "removed" before the presenter removes the
     * coupon, so it is logged even if removal then fails.
     */
    private fun unclaimCoupon(couponCode: String) {
        analyticsLogger.logEventWithParams(
            AnalyticsEvent("voucher_action", "cart", "coupon/unclaim", ""),
            EventParams.of({ params -> params.putString("item_variant", "removed") })
        )
        presenter.unclaimCoupon(couponCode)
    }

    /**
     * The slot is visible only when the cart reports saved line item info. The composable reads
     * presenter.cart again at composition time, so a cart that is null by then draws nothing in a
     * visible slot.
     */
    private fun displaySavedForLaterItems() {
        val savedItemsView = binding.emptyStateContainer.savedItemsSlot
        val cart = presenter.cart
        if (cart != null && cart.hasSavedLineItemsInfo) {
            savedItemsView.isVisible = true
            savedItemsView.setThemedContent {
                val info = presenter.cart?.savedLineItemsInfo
                if (info != null) {
                    SavedForLaterItems(
                        info,
                        Modifier.clickable { presenter.showCartEmptyState(true) }
                    )
                }
            }
            return
        }
        savedItemsView.isVisible = false
    }

    private fun handleSectionBottomSheetClose() {
        viewLifecycleOwner.lifecycleScope.launch {
            // drop(1) skips the value present when collection starts, so only later changes to the
            // sheet's open state reload the cart; collection stops with the view.
            sectionsBottomSheetCache.sheetOpen.drop(1).collectLatest { loadData() }
        }
    }

    private fun hideRefreshing() {
        // Writes only when refreshing, so a call while idle leaves the refresh layout untouched.
        if (binding.mainContainer.isRefreshing) {
            binding.mainContainer.isRefreshing = false
        }
    }

    private fun setRefreshEnabled(enable: Boolean) {
        // Disabled by hideObraRel and enabled again by onCartLoaded, so pull-to-refresh is off
        // from then until the next loaded cart.
        binding.mainContainer.isEnabled = enable
    }

    private fun applyGridLayoutManager(cartList: RecyclerView) {
        // A one-column grid works like a vertical list; findLastVisibleItemPosition in
        // notifyVisibleItems relies on this manager type. Prefetch asks for 3 items ahead.
        val manager = GridLayoutManager(requireContext(), 1)
        manager.initialPrefetchItemCount = 3
        manager.isItemPrefetchEnabled = true
        cartList.layoutManager = manager
    }

    private fun handleLineItemAction(lineItem: CartLineItem) {
        // A sensitive line item only shows the warning dialog and never navigates.
        if (lineItem.contentType == CategoryType.SENSITIVE) {
            sensitiveCategorySkuHandler.show(requireContext())
            return
        }
        // A line item without an action does nothing when clicked.
        val action = lineItem.action ?: return
        navigateTo(agent, action) { intent ->
            resultLauncherFacade.launch(intent) { result ->
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    // Only an OK result carrying cart_contents_modified set to true reloads the
                    // cart; any other result leaves the list as it is.
                    if (result.data?.getBooleanExtra("cart_contents_modified", false) == true) {
                        refreshData()
                    }
                }
            }
        }
    }

    private fun showChangeValue(view: View) {
        // The anchor is stored before the presenter hears of the click because showOptions reads
        // it to place the popup.
        changeValueAnchor = view
        val value = view.tag as ChangeableCartLineItemValue
        presenter.onLineItemValueClicked(value)
    }

    private fun onPlusExplanationsResult(requestKey: String, result: Bundle) {
        // Only a result that reports an attached subscription reloads the cart and checks the
        // visible items; any other result is ignored.
        if (!result.getBoolean("subscription_attached")) return
        loadData()
        notifyVisibleItems()
    }

    private fun onSheetResult(result: StackBottomSheetViewModel.SheetDismissEvent) {
        val source = result.source
        // Only a dismissed sheet that knows its add-to-cart source makes that button render again,
        // which resets its state.
        if (result.dismissed && source != null) {
            skuActionHandler.handleAction(source, ReRenderedButton)
        }
    }

    private fun onSkuSizeSelected(requestKey: String, result: Bundle) {
        // The size, both lens lists and the source are read from one result bundle under separate
        // keys; any of them may be absent.
        val size = BundleCompat.getParcelable(result, "sku_sizes_selected", Parcelable::class.java) as Size?
        val rightLenses =
            BundleCompat.getParcelableArrayList(result, "contact_lenses_selected_right", Assortment::class.java)
        val leftLenses =
            BundleCompat.getParcelableArrayList(result, "contact_lenses_selected_left", Assortment::class.java)
        val source = BundleCompat.getParcelable(result, "sku_source_result", AddToCartSource::class.java)
        // Without a source, nothing happens. A size takes priority: when both a size and lenses
        // arrive, only the size is applied. The handler is created with the Default state first so
        // the size has a handler to reach; the lens path uses handleAction alone.
        if (source != null) {
            if (size != null) {
                skuActionHandler.getOrCreateHandler(source, Default, sideEffectsCollector = { handleAddToCartEffect(it) })
                skuActionHandler.handleAction(source, SizeSelected(source, size))
                return
            }
            // A result with only right or only left lenses still goes through; the missing side is
            // passed as null.
            if (rightLenses != null || leftLenses != null) {
                skuActionHandler.handleAction(source, ContactLensesFilled(source, rightLenses, leftLenses))
            }
        }
    }

    private fun refreshCartResult(requestKey: String, bundle: Bundle) {
        // Reloads the cart and updates the badge for any result under this key; the bundle's
        // content is not read.
        refreshData()
        updateCartBadge()
    }

    private fun onClearAllConfirmed(requestKey: String, bundle: Bundle) {
        // A result without arg.confirmed, or with it false, does nothing.
        if (bundle.getBoolean("arg.confirmed")) {
            viewLifecycleOwner.lifecycleScope.launch {
                presenter.handleClearAllConfirmation()
            }
        }
    }

    private fun showShippingExplanation() {
        // The click is logged before the check, so it is recorded even when no explanation exists
        // and the sheet does not open.
        analyticsLogger.trackEvent("cart_shipment_explanation_click")
        val shippingExplanation = presenter.selectedProposal?.summary?.shippingExplanationSummary ?: return
        // countLineItems on the current cart; for example a count of 2 selects the text for
        // multiple carts, and 1 or 0 does not.
        val hasMultipleCarts = presenter.cart.countLineItems() > 1
        val content = ShippingExplanationContent(shippingExplanation, hasMultipleCarts)
        val sheet = StackBottomSheetFragment(
            "shipment.explanation.dialog",
            content,
            false,
            null,
            false,
            dialogTheme = R.style.SkzTheme_BottomSheetDialog_Transparent
        )
        sheet.show(childFragmentManager, sheet.tag)
    }

    private fun buildCartItems(
        skuSections: List<CartSkuSection>,
        sections: List<ContentSection>,
        couponIsExpanded: Boolean
    ): List<CartItem> {
        // With no loaded cart the list is rendered empty.
        val cart = presenter.cart ?: return emptyList()
        // The items come from the current cart, its selected proposal, the
        // enableVallarelPlusPromos remote flag, buying options and the selected option index;
        // section lists and the coupon flag come from the caller.
        return CartItemsBuilder(
            cart,
            presenter.selectedProposal,
            remoteConfig.getBoolean("enableVallarelPlusPromos"),
            cart.vallarelPlusEnabled,
            presenter.buyingOptions,
            presenter.selectedOptionIndex,
            couponIsExpanded,
            presenter?.cart?.showHelp ?: false,
            skuSections,
            sections
        ).buildItems()
    }

    private fun recreateCartList(cartItems: List<CartItem>) {
        // cartList may be unset when the presenter renders before initUi has assigned it, so it is
        // bound here.
        if (!::cartList.isInitialized) {
            cartList = binding.layoutCartContent.list
        }
        // The first render installs the delegate adapter. Delegates are added once here, so later
        // renders only swap data.
        if (cartList.adapter == null) {
            cartList.adapter = BaseAdapterDelegateRecyclerViewAdapter.Builder.create(requireContext(), this)
                .addDelegate(
                    CartVallarelPlusBannerAdapterDelegate(requireContext(), layoutInflater) { onCheckoutButtonClick() }
                )
                .addDelegate(CartRecipeRecommendationAdapterDelegate(requireContext(), layoutInflater, ::handleAction))
                .addDelegate(createLineItemsDelegate())
                .addDelegate(
                    CartBuyingOptionsListAdapterDelegate(
                        requireContext(),
                        layoutInflater,
                        { index -> presenter.onActionNavigationItemSelected(index) },
                        ::handleAction
                    )
                )
                .addDelegate(createSummaryDelegate())
                .addDelegate(
                    CartSavedForLaterAdapterDelegate(requireContext(), layoutInflater) {
                        // The saved-for-later delegate's callback passes false, while the
                        // empty-state saved items slot passes true.
                        presenter.showCartEmptyState(false)
                    }
                )
                .addDelegate(
                    CartOrderSummaryExtrasAdapterDelegate(
                        requireContext(),
                        layoutInflater,
                        ::handleAction,
                        presenter::showLoyaltyRedemption,
                        presenter::showHelpClick
                    )
                )
                .addDelegate(
                    CartSkuSectionsAdapterDelegate(
                        requireContext(),
                        layoutInflater,
                        this,
                        layoutHelper,
                        cartHeaderController,
                        skuActionHandler,
                        ::handleAddToCartEffect,
                        ::handleAction
                    )
                )
                .addDelegate(CartMessageItemAdapterDelegate(requireContext(), layoutInflater, ::handleAction))
                .setItems(cartItems)
                .build()
        } else {
            val adapter = cartAdapter
            // The diff must be computed against the adapter's old data before setData replaces it.
            // For example old items A, B, C and new items A, C dispatch one removal at position 1
            // and no full rebind.
            val diffResult = DiffUtil.calculateDiff(CartItemDiffCallback(adapter.data, cartItems))
            adapter.setData(cartItems)
            diffResult.dispatchUpdatesTo(adapter)
        }
        disableItemAnimations(cartList)
        val spacing = resources.getDimensionPixelSize(R.dimen.default_margin_2)
        // The spacing decoration is added only once, so re-rendering the list keeps the same
        // spacing.
        if ((0 until cartList.itemDecorationCount).none { cartList.getItemDecorationAt(it) is SpacingItemDecoration }) {
            cartList.addItemDecoration(SpacingItemDecoration(spacing))
        }
        // Runs after every render, in the view's scope, whether the adapter was created or diffed.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.handleCartRefreshOnExpressDelivery()
        }
    }

    private fun createLineItemsDelegate(): CartPackageLineItemsAdapterDelegate {
        // The line items delegate uses the fragment's lifecycleScope, not the view's, and its
        // service toggle callback goes through changeAdditionalServiceStatus.
        return CartPackageLineItemsAdapterDelegate(
            requireContext(),
            layoutInflater,
            lifecycleScope,
            ::handleAction,
            preferenceStore,
            this,
            currency,
            skuActionHandler,
            ::handleAddToCartEffect,
            { lineItemId: Long, service: AdditionalService, isEnabled: Boolean ->
                changeAdditionalServiceStatus(lineItemId, service, isEnabled)
            },
            cartHeaderController
        )
    }

    private fun notifyVisibleItems() {
        val adapter = cartList.adapter as BaseAdapterDelegateRecyclerViewAdapter<CartItem>
        // The cast assumes the manager set by applyGridLayoutManager. The presenter gets the
        // current items and the last visible position; scrolling back happens through
        // scrollToItem.
        val lastVisiblePosition = (cartList.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        presenter.scrollToSummaryIfNeeded(adapter.data, lastVisiblePosition)
    }

    private fun trackCartView() {
        // Every value comes from the first proposal only. Missing costs report 0.0 and missing
        // skus an empty string; ids are joined with ", ", so ids 5 and 9 give "5, 9".
        val cart = presenter.cart ?: return
        analyticsLogger.trackEcommerceEvent(
            "cart_view",
            bundleOf(
                "cart_cost" to (cart.proposals.firstOrNull()?.summary?.totalCost?.totalCost ?: 0.0),
                "shipping_cost" to (cart.proposals.firstOrNull()?.summary?.shippingCost ?: 0.0),
                "sku_ids" to (cart.proposals.firstOrNull()?.cartPackages
                    ?.flatMap { cartPackage -> cartPackage.lineItems.mapNotNull { it.referredItem?.id } }
                    ?.joinToString() ?: "")
            ),
            requireActivity()
        )
    }

    private fun registerScreenConfiguration() {
        // The lambda reads the bottom bar state each time it runs, not at registration, so it
        // reflects the state current then; it is registered from onCreate, after agent exists.
        agent.registerScreenConfiguration {
            bottomAppBar { bottomAppBarController.stateFlow.value }
        }
    }

    private fun setupBottomSheetHost() {
        binding.composeSheetHost.setThemedContent {
            // Both states are read inside the composable, so setting either one recomposes the
            // host.
            val couponsCommand = couponsSheetState.value
            val loyaltyRedemption = loyaltyRedemptionState.value
            // The coupons sheet has priority: while a coupons command is set, a pending loyalty
            // redemption is not shown.
            if (couponsCommand != null) {
                CouponsBottomSheet(
                    couponsCommand,
                    { message -> showActionMessage(message, null, null); loadData() },
                    { couponsSheetState.value = null },
                    { navigationAction -> navigateTo(agent, navigationAction) }
                )
            } else if (loyaltyRedemption != null) {
                LoyaltyRedemptionBottomSheet(
                    loyaltyRedemption,
                    { message -> showActionMessage(message, null, null); loadData() },
                    { loyaltyRedemptionState.value = null }
                )
            }
        }
    }

    private fun createSummaryDelegate(): CartSummaryAdapterDelegate {
        return CartSummaryAdapterDelegate(requireContext(), layoutInflater, currency, this, ::handleAction)
    }

    private fun changeAdditionalServiceStatus(lineItemId: Long, service: AdditionalService, isEnabled: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each call sends a map with a single entry, from the service id to its new state.
            presenter.changeAdditionalServiceStatus(lineItemId, hashMapOf(service.id to isEnabled))
        }
    }

    private fun initUi() {
        // The presenter learns the view exists before the list, refresh and header are wired.
        presenter.onViewInitialized()
        cartList = binding.layoutCartContent.list
        applyGridLayoutManager(cartList)
        // Pull-to-refresh reloads through loadData, and hideRefreshing clears the spinner when
        // content or an error arrives.
        binding.mainContainer.setOnRefreshListener { loadData() }
        // The snackbar host composable shows queued ObraRel messages, aligned to the bottom
        // center.
        binding.snackbarHostView.setThemedContent {
            Box(
                modifier = Modifier.padding(SkzTheme.spacing.medium),
                contentAlignment = Alignment.BottomCenter
            ) {
                ObraRelHost(messageDisplayer)
            }
        }
        // The header recomposes from headerUiItem; its two callbacks open the clear-all
        // confirmation and the address picker.
        binding.appBarLayout.headerComponentsView.setThemedContent {
            CartHeader(
                headerUiItem,
                { presenter.showClearAllConfirmation() },
                { presenter.showAddressPicker() }
            )
        }
    }

    /**
     * Internal so the Plus banner delegate can call it. Two analytics events are sent before the
     * presenter checks the cart asynchronously, so they are recorded even if the check blocks
     * checkout.
     */
    internal fun onCheckoutButtonClick() {
        analyticsLogger.logEventWithParams(
            AnalyticsEvent("continue_click", "cart", "cart/checkout", ""),
            EventParams.of(
                { params -> params.putInt("no_of_carts", presenter.cart.countLineItems()) },
                { params -> params.putString("selected_proposal", presenter.selectedProposal?.type) }
            )
        )
        analyticsLogger.trackBeginCheckout(currency.abbreviation.value, presenter.selectedProposal?.getLineItems())
        lifecycleScope.launch {
            presenter.checkCartBeforeCheckout()
        }
    }

    override fun showBottomAppBar(state: BottomAppBarState) {
        // The given state replaces the current one, whatever it was.
        bottomAppBarController.updateState { state }
    }

    override fun openHelpCenter() {
        // Opens the help center from the activity, navigating with agent.
        helpCenter.open(requireActivity(), agent)
    }

    override fun showDeliverySlotTerms(terms: List<DeliverySlotTerm>) {
        // The observer is added once per view, so opening the picker several times reloads once
        // per selection.
        ValmeTiaBottomSheet.show(childFragmentManager, terms)
        val deliverySlotEventsViewModel: DeliverySlotEventsViewModel by activityViewModels()
        if (deliverySlotObserverOwner === viewLifecycleOwner) return
        deliverySlotObserverOwner = viewLifecycleOwner
        deliverySlotEventsViewModel.observeEvent(viewLifecycleOwner) { event ->
            if (event is DeliverySlotSelected) {
                loadData()
            }
        }
    }

    private fun refreshData() {
        // Alias of loadData used by result handlers.
        loadData()
    }

    override fun showCartContent() {
        // The count sent is countLineItems for the current cart.
        analyticsLogger.trackEventWithParams(
            "cart_info_loaded",
            EventParams.of({ params -> params.putInt("no_of_carts", presenter.cart.countLineItems()) })
        )
        // Hides the empty state and shows the cart list and header; without this, an earlier empty
        // state would stay over the list.
        binding.emptyStateContainer.contentView.isVisible = false
        binding.mainContainer.isVisible = true
        binding.layoutCartContent.container.isVisible = true
        binding.appBarLayout.headerComponentsView.isVisible = true
        // With no selected proposal an empty package list is passed.
        val packages = presenter.selectedProposal?.cartPackages ?: emptyList()
        showPackages(packages)
    }

    override fun createPresenter(): CartPresenter {
        // Reads the id newInstance stored under "shop.id"; both a missing key and missing
        // arguments give -1.
        val shopId = arguments?.getLong("shop.id", -1L) ?: -1L
        // The injected fields are copied into locals and passed to the presenter; the two
        // providers yield their instances here.
        val session = session
        val cartDataSource = cartDataSource.get()
        val saveForLaterDataSource = saveForLaterDataSource.get()
        val asyncActionDatasource = asyncActionDatasource
        val sectionsDataSource = sectionsDataSource
        val analyticsParams = analyticsParams
        return CartPresenter(
            session,
            cartDataSource,
            asyncActionDatasource,
            saveForLaterDataSource,
            sectionsDataSource,
            shopId,
            analyticsParams
        )
    }

    override fun showCheckoutMessages(messages: List<NonBlankString>?) {
        // A null list shows nothing.
        if (messages != null) {
            val builder = StringBuilder()
            // Each message is followed by a newline and the last newline is removed, so ["A", "B"]
            // becomes "A\nB".
            for (string in messages) {
                builder.append(string.value)
                builder.append('\n')
            }
            if (builder.isNotEmpty()) {
                builder.deleteCharAt(builder.length - 1)
            }
            // An empty list leaves the builder empty; when nullIfBlank returns null, no snackbar
            // is shown.
            val text = builder.toString().nullIfBlank()
            if (text != null) {
                snackBarViewModel.showSnackBar(SnackbarMessage(text))
            }
        }
    }

    override fun updateCartBadge() {
        // Sends 1 and the "cart_operation" tag to the badge manager on every call.
        badgeManager.onBadgeUpdated(1, "cart_operation")
    }

    override fun handleNavigationAction(action: Action) {
        // A custom tab opens through customTabsHelper with the browser fallback, using the
        // action's own URL.
        if (action is GoToCustomTab) {
            customTabsHelper.intentBuilder()
                .setStartAnimations(
                    requireContext(),
                    R.anim.activity_open_translate,
                    R.anim.activity_close_scale
                )
                .setExitAnimations(
                    requireContext(),
                    R.anim.activity_open_scale,
                    R.anim.activity_close_translate
                )
            navigateTo(agent, action) { intent ->
                customTabsHelper.launch(intent, Uri.parse(action.url.value), CustomTabFallback.OpenInBrowser())
            }
            return
        }
        // Any other route goes to openRoute; an action that is neither is ignored.
        if (action is RouteKey) {
            openRoute(action)
        }
    }

    override fun showLineItemModifiedMessage() {
        // A blank resource string shows nothing.
        val text = getString(R.string.cart_line_item_modified_message).nullIfBlank() ?: return
        snackBarViewModel.showSnackBar(SnackbarMessage(text, proposalColor))
    }

    override fun showContent() {
        // After the base content state, the refresh spinner is cleared and the background is set
        // to the cart content colour.
        super.showContent()
        hideRefreshing()
        binding.root.setBackgroundColor(requireContext().resolveColorAttr(R.attr.backgroundNeutral3))
    }

    override fun onAddressPicked(message: String?, hasWarnings: Boolean) {
        // Only the warnings flag reaches the presenter; the message is not used here.
        presenter.showWarningsFlag(hasWarnings)
    }

    override fun showPlusExplanations(modal: PlusExplanationsModal) {
        PlusExplanationsBottomSheet.show(modal, childFragmentManager, presenter.shopId)
    }

    override fun reportMetaCount(meta: Meta?) {
        // Delegates explicitly to BaseCartFragment's version.
        super<BaseCartFragment>.reportMetaCount(meta)
    }

    override fun showCheckoutMessage(checkoutMessage: CartCheckoutMessage) {
        val header = TextContentBottomSheetDetails.TextHeader(checkoutMessage.title)
        val content = TextContentBottomSheetDetails.ContentWithButton(
            checkoutMessage.description,
            getString(R.string.cart_checkout_bottom_sheet_button)
        )
        // Shown under an empty tag, so it cannot be found again by tag.
        TextBottomSheetFragment.newInstance(TextContentBottomSheetDetails(header, content))
            .show(childFragmentManager, "")
    }

    override fun showTerms(terms: List<Term>) {
        // Requests that arrive while the fragment is not resumed are dropped, not queued.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        AddressPickerBottomSheet.show(childFragmentManager, this, terms, presenter.shopId)
    }

    override fun sendData(action: SendData) {
        // Runs in the view's scope, so the request is cancelled if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.sendDataToAPI(action)
        }
    }

    override fun showSearchBarConfig(searchBarConfig: SearchBarConfig) {
        // The top bar background switches to backgroundNeutral0 each time a search bar
        // configuration arrives.
        binding.appBarLayout.constraintContainer.setBackgroundColor(
            requireContext().resolveColorAttr(R.attr.backgroundNeutral0)
        )
        // The collectors start once per view; later calls only reload the header
        // screen.
        if (!dynamicHeaderInitialized) {
            dynamicHeaderInitialized = true
            headerViewModel.collectSideEffects(viewLifecycleOwner.lifecycle) { effect ->
                if (effect is DynamicHeaderEffect.ExecuteAction) handleAction(effect.action)
            }
        }
        // requireArguments throws when the fragment has no arguments; newInstance always sets a
        // bundle.
        val headerScreen = fromBundle(requireArguments(), searchBarConfig)
        headerViewModel.handle(DynamicHeaderAction.LoadRequested(headerScreen))
    }

    override fun loadData() {
        // Uses the view's scope, so calling loadData without a view throws, and a load in flight
        // is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.loadData()
        }
    }

    override fun scrollToItem(position: Int) {
        // Jumps to the position without animating; the presenter decides the index.
        cartList.scrollToPosition(position)
    }

    override fun showLoyaltyRedemption(info: LoyaltyRedemption) {
        // Setting the state makes the bottom sheet host show the loyalty sheet unless a coupons
        // command is also pending.
        loyaltyRedemptionState.value = info
    }

    override fun clearCoupons() {
        // Opens the confirmation sheet; nothing is removed until a confirmation arrives.
        ClearAllConfirmationBottomSheet.show(childFragmentManager)
    }

    override fun refreshCart() {
        // Resets the top bar background and reloads; the list keeps its items until the presenter
        // renders again.
        binding.appBarLayout.constraintContainer.setBackgroundColor(
            requireContext().resolveColorAttr(R.attr.backgroundNeutral0)
        )
        loadData()
    }

    override fun openRoute(routeKey: RouteKey) {
        navigateTo(agent, routeKey)
    }

    override fun showObraRel(message: ObraRel) {
        // Launched in the view's scope because showMessage may suspend while the message is on
        // screen.
        viewLifecycleOwner.lifecycleScope.launch {
            messageDisplayer.showMessage(message)
        }
    }

    override fun hideObraRel() {
        // Hiding the message disables pull-to-refresh until onCartLoaded enables it again.
        setRefreshEnabled(false)
    }

    override fun onCartLoaded() {
        // Each loaded cart enables refresh again and sends a cart_view event.
        setRefreshEnabled(true)
        trackCartView()
    }

    override fun showInputDialog(title: String, hint: String, value: String, limit: Int) {
        analyticsLogger.trackEvent("cart/free_text")
        // The entered text comes back through intentLauncher as the "result.text" extra and goes
        // to presenter.onLineItemValueUpdated.
        val configuration = SkzTextAreaConfiguration(title, hint, value, limit)
        val screenTitle = getString(R.string.cart_topbar_title)
        navigateTo(agent, GoToSkzTextArea(screenTitle, configuration)) { intent ->
            intentLauncher.launch(intent)
        }
    }

    override fun showMessage(message: String) {
        // The flag is stored before the snackbar is shown, so the message appears at most once
        // while the stored flag stays true, even if display fails.
        if (!preferenceStore.getBoolean("cart.plus.availability.displayed", false)) {
            preferenceStore.putBoolean("cart.plus.availability.displayed", true)
            showSnackbar(requireView(), message)
        }
    }

    override fun setEmptyState(shouldShow: Boolean) {
        // The empty state and its help cell are shown or hidden together.
        binding.emptyStateContainer.contentView.isVisible = shouldShow
        binding.emptyStateContainer.helpCenterSlot.isVisible = shouldShow
        if (shouldShow) {
            // The help cell content is set only when showing; hiding leaves the old content in the
            // hidden slot.
            binding.emptyStateContainer.helpCenterSlot.setThemedContent {
                HelpCenterCell({ presenter.showHelpClick() })
            }
        }
    }

    override fun addUiItem(uiItem: CartHeaderUiItem) {
        // Replacing the state recomposes the header content set up in initUi.
        headerUiItem = uiItem
    }

    override fun showGaldeDor(action: ShowGaldeDor) {
        // The sections sheet uses bottomSheetViewModel, so its dismiss reaches onSheetResult.
        openGaldeDor(action, bottomSheetViewModel, childFragmentManager)
    }

    override fun showInfoBottomSheet(info: InfoBottomSheetData) {
        InfoBottomSheet.show(childFragmentManager, info)
    }

    override fun openUrl(url: String) {
        // A path such as "/help" becomes baseUrlWeb followed by "/help"; if WebUrl.parse returns
        // null, nothing opens.
        val webUrl = WebUrl.parse(baseUrlWeb + url) ?: return
        navigateTo(agent, GoToWebView(webUrl))
    }

    override fun showBottomNavigation(bottomNavigation: BottomNavigation?) {
        // A null navigation leaves the bottom bar as it is.
        if (bottomNavigation == null) return
        // The navigation is mapped to bottom bar items and replaces the current state with a
        // groceries bar state.
        bottomAppBarController.updateState {
            GroceriesBottomAppBarState(bottomNavigation.toBottomAppBarItems())
        }
    }

    override fun showGiftWrapSheet(data: GiftWrapBottomSheetData) {
        GiftWrapBottomSheet.show(childFragmentManager, data)
    }

    override fun showSections(
        couponsExpanded: Boolean,
        sections: List<ContentSection>,
        skuSections: List<CartSkuSection>
    ) {
        // Sections rebuild the whole item list from the current cart and re-render it with a diff.
        recreateCartList(buildCartItems(skuSections, sections, couponsExpanded))
    }

    override fun setSuggestedVisible(shouldShowSuggested: Boolean) {
        // Hides the cart list and header, then shows the saved-for-later slot if the cart has
        // saved items.
        binding.mainContainer.isVisible = false
        binding.layoutCartContent.container.isVisible = false
        binding.appBarLayout.headerComponentsView.isVisible = false
        displaySavedForLaterItems()
        showContent()
    }

    override fun showInternationalPromo(promoInfo: InternationalPromoInfo?) {
        InternationalPromoBottomSheets.showIfNeeded(promoInfo, childFragmentManager, preferenceStore)
    }

    override fun showInfo(message: String) {
        showSnackbar(requireView(), message)
    }

    fun showPackages(data: List<CartPackage>) {
        // The header is shown and the list is rebuilt with no sections; the package list is not
        // read here, since items come from presenter.cart.
        binding.appBarLayout.headerComponentsView.isVisible = true
        // A missing value counts as expanded.
        val couponsExpanded = presenter?.dynamicHeaderEnabled ?: true
        recreateCartList(buildCartItems(emptyList(), emptyList(), couponsExpanded))
        showContent()
    }

    override fun showCouponsBottomSheet(command: OpenCouponsBottomSheet) {
        // A non-null command makes the bottom sheet host show the coupons sheet.
        couponsSheetState.value = command
    }

    override fun hideLoadingIndicator() {
        showContent()
    }

    override fun showCartLoading() {
        showLoading()
    }

    override fun openSavedItems() {
        // The saved-for-later modal opens as a child fragment.
        CartSavedForLaterModalFragment.show(childFragmentManager)
    }

    override fun showDefaultToolbar() {
        applyDefaultTopBar(TopBarConfig.create(requireContext(), getString(R.string.cart_topbar_title)))
    }

    override fun onClick(view: View) {
        val viewId = view.id
        // A GoToSku tag takes priority over the view id, so any view tagged with one opens the
        // sku.
        if (view.tag is GoToSku) {
            openRoute(view.tag as GoToSku)
            return
        }
        when (viewId) {
            R.id.shop_cart_applied_coupon_remove -> {
                // A view without a tag sends an empty coupon code; a non-String tag throws.
                val code = if (view.tag == null) "" else view.tag as String
                unclaimCoupon(code)
            }

            R.id.free_text_prompt_in_cart_line_item,
            R.id.change_in_cart_line_change_value -> {
                showChangeValue(view)
            }

            R.id.shop_cart_shipping_cost_header -> {
                showShippingExplanation()
            }

            R.id.delivery_promise_address_button -> {
                presenter.showAddressPicker()
            }

            R.id.layout_banner_content -> {
                presenter.showPlusExplanations()
            }

            R.id.line_item_message -> {
                // Message views without a tag do nothing.
                if (view.tag != null) {
                    showLineItemMessage(view)
                }
            }

            R.id.icon_end -> {
                val content = view.tag as? String
                if (content != null) {
                    // findViewById also matches the view itself when its id is icon_end, so the
                    // anchor is normally the clicked view.
                    val anchor = view.findViewById<View>(R.id.icon_end) ?: return
                    showProposalInfoTooltip(content, anchor)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dispatcher must exist before registerScreenConfiguration, which calls a method on
        // it.
        agent = agentFactory.createDispatcher()
        registerScreenConfiguration()
        // Created before the lazy providers that read it are first used.
        fragmentFactory = FragmentFactory(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_cart, container, false)

    override fun onDestroy() {
        super.onDestroy()
        // Clears the custom tab connection callback when the fragment is destroyed.
        customTabsHelper.setConnectionCallback(null)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.trackScreen("ecommerce/cart", requireActivity())
        // Registered on each resume; a new listener for the same key replaces the previous one,
        // and it is removed when the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            "plus_explanations_modal",
            viewLifecycleOwner
        ) { requestKey, result -> onPlusExplanationsResult(requestKey, result) }
    }

    override fun onStart() {
        super.onStart()
        // Logs cart_loaded and reloads on every start, so returning to the screen always fetches a
        // fresh cart.
        analyticsLogger.trackEvent("cart_loaded")
        loadData()
    }

    override fun onStop() {
        super.onStop()
        // Unbinds the custom tabs service on every stop.
        customTabsHelper.unbindService(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be registered before handleLineItemAction launches through it.
        resultLauncherFacade = requireActivity().activityResultRegistry.registerContract(
            lifecycle,
            ActivityResultContracts.StartActivityForResult()
        )
        // Resolved from the cart primary theme so every snackbar uses the same accent.
        proposalColor = resolveThemeAttribute(
            ContextThemeWrapper(activity, R.style.SkzTheme_Cart_Primary),
            R.attr.proposalColor,
            true
        )
        cartAnalyticsLogger = CartAnalyticsLogger(analyticsLogger)
        // Actions it does not consume fall through to the presenter; line item clicks come back to
        // handleLineItemAction.
        lineItemActionsHandler = CartLineItemActionHandler(
            currency,
            presenter,
            cartAnalyticsLogger,
            analyticsLogger
        ) { lineItem -> handleLineItemAction(lineItem) }
        // Impressions are tracked on the cart content list for this fragment's lifecycle.
        lifecycle.createImpressionAnalytics(
            binding.layoutCartContent.list,
            applicationLogger,
            TicsStrategy(ticsRepository, remoteConfig)
        )
        // Only a recreated fragment has saved state; the presenter restores it before the UI is
        // built so initUi sees the restored cart.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState)
        }
        // The initial error is shown before the UI is built; initUi assigns cartList, which later
        // steps here use.
        showInitialError(savedInstanceState)
        initUi()
        // A new view must start its own header collector, because the previous one stopped with
        // the old view.
        dynamicHeaderInitialized = false
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects cart events until the view is destroyed; a new collector is started for
            // each new view.
            cartViewModel.eventsFlow.collect(CartStateCollector(this@CartFragment))
        }
        // A dismissed sheet that knows its add-to-cart source re-renders that button through
        // onSheetResult.
        bottomSheetViewModel.dismissEvents().observe(viewLifecycleOwner) { result -> onSheetResult(result) }
        // Size and contact lens choices from sheets come back under this key and are routed to
        // onSkuSizeSelected.
        childFragmentManager.setFragmentResultListener(
            "sku.add.to.cart",
            viewLifecycleOwner
        ) { requestKey, result -> onSkuSizeSelected(requestKey, result) }
        // Any result under this key reloads the cart and updates the badge.
        childFragmentManager.setFragmentResultListener(
            "result.refresh.cart",
            viewLifecycleOwner
        ) { requestKey, result -> refreshCartResult(requestKey, result) }
        // Clear-all confirmations return under this key.
        childFragmentManager.setFragmentResultListener(
            "cart.clear.all.modal.confirmation",
            viewLifecycleOwner
        ) { requestKey, result -> onClearAllConfirmed(requestKey, result) }
        // Favorite errors from the list are shown as a generic API error.
        cartHeaderController.attachFavoriteSnackBar(cartList, this) { message ->
            showError(ApiError.genericError(message))
        }
        // Started once per view; it reloads the cart when the sections sheet changes state.
        handleSectionBottomSheetClose()
        setupBottomSheetHost()
    }

    override fun showSkuSections(skuSections: List<CartSkuSection>) {
        // The sku sections go to the empty-state list, not the main cart list.
        setupGridLayout(CartSkuSectionsItem.toCartItems(skuSections))
    }

    override fun showError(error: ApiError) {
        // After the base error handling, the refresh spinner is cleared so a failed
        // pull-to-refresh does not keep spinning.
        super.showError(error)
        hideRefreshing()
    }

    override fun showLineItemDeletedMessage() {
        // A blank resource string shows nothing.
        val text = getString(R.string.cart_line_item_deleted_message).nullIfBlank() ?: return
        snackBarViewModel.showSnackBar(SnackbarMessage(text, proposalColor))
    }

    override fun dismissDialog() {}

    // The cart renders from showSections/showCartContent; the paged data calls are not used.
    override fun setData(data: CartState) {}

    override fun showLoadMore() {}

    override fun showLineItem(cartLineItem: CartLineItem) {
        // Runs on the fragment's lifecycleScope, so saving continues even if the view is
        // destroyed.
        lifecycleScope.launch {
            presenter.addToSaveForLater(cartLineItem)
        }
    }

    override fun showActionMessage(message: String, actionText: String?, action: Action?) {
        // Only a RouteKey action gets a snackbar callback; other actions show the message without
        // one.
        val routeKey = action as? RouteKey
        // A blank message shows nothing; a blank action text is passed on as null.
        val text = message.nullIfBlank() ?: return
        val snackbarMessage = SnackbarMessage(text, proposalColor, actionText.nullIfBlank())
        val onAction: (() -> Unit)? = if (routeKey != null) {
            { openRoute(routeKey) }
        } else {
            null
        }
        snackBarViewModel.showSnackBar(snackbarMessage, onAction)
    }

    override fun showOptions(options: List<String>) {
        // Without a stored anchor from a value click, no menu is shown and nothing is logged.
        val anchor = changeValueAnchor ?: return
        analyticsLogger.trackEvent("cart/options_picker")
        val wrapper = ContextThemeWrapper(requireContext(), R.style.SkzTheme_Cart_Assortment_Change)
        val menu = PopupMenu(wrapper, anchor, Gravity.END)
        // Options are added in list order; a click sends the chosen item's title to the presenter
        // and consumes the event.
        for (i in 0 until options.size) {
            menu.menu.add(options[i])
        }
        menu.setOnMenuItemClickListener { item ->
            presenter.onLineItemValueUpdated(item.title.toString())
            true
        }
        menu.show()
    }

    override fun showLoading() {
        val binding = binding
        // The background changes only while neither the empty state nor a cart adapter is shown,
        // so a reload over an existing list keeps its colour.
        if (!binding.emptyStateContainer.contentView.isVisible && binding.layoutCartContent.list.adapter == null) {
            binding.root.setBackgroundColor(requireContext().resolveColorAttr(R.attr.backgroundNeutral0))
        }
        progressIndicator.show()
    }

    override fun trackEvent(event: String) {
        analyticsLogger.trackEvent(event)
    }

    override fun showErrorMessage(message: String) {
        // A blank message shows nothing.
        val text = message.nullIfBlank() ?: return
        snackBarViewModel.showSnackBar(SnackbarMessage(text, proposalColor))
    }

    companion object {
        /**
         * Every argument is optional; only non-null values, and only non-empty strings, are stored
         * in the bundle.
         */
        fun newInstance(
            shopId: Long? = null,
            listingKeywords: List<ListingKeyword>? = null,
            searchKeyphrase: String? = null,
            errorMessage: String? = null,
            dynamicHeaderScreen: DynamicHeaderScreen? = null
        ): Fragment {
            val fragment = CartFragment()
            val bundle = Bundle()
            // TextUtils.isEmpty is true for both null and "", so an empty error string is not
            // stored and no snackbar follows.
            if (!TextUtils.isEmpty(errorMessage)) {
                bundle.putString("error", errorMessage)
            }
            if (shopId != null) {
                bundle.putLong("shop.id", shopId)
            }
            if (listingKeywords != null) {
                // The keywords are copied into an ArrayList because the bundle stores parcelable
                // lists only as ArrayList.
                bundle.putParcelableArrayList("listing_keywords", ArrayList(listingKeywords))
            }
            if (!TextUtils.isEmpty(searchKeyphrase)) {
                bundle.putString("search_keyphrase", searchKeyphrase)
            }
            if (dynamicHeaderScreen != null) {
                // Read back by fromBundle in showSearchBarConfig along with the search bar
                // configuration.
                bundle.putSerializable("dynamic_header_screen_type", dynamicHeaderScreen)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
