/*
 * Shows one product page as a RecyclerView of typed rows and routes what the user does on it. The
 * presenter reports data through the view callbacks, which store it in the activity-scoped
 * SkuViewModel, and that model's observers call renderSkuScreen. showSkuItems receives the
 * finished rows and either builds the list adapter or diffs against it. Cart steps, from the view
 * model's effect flow and from row delegates alike, all meet in handleAddToCartSideEffect over the
 * shared skuViewModel.cartState. Deeper screens go into fragment_container on the child back
 * stack, while short content opens as bottom sheets. onCreate must run first, since it builds the
 * fragment factory, the dispatcher and the result launchers.
 */
package gr.vallarel.ui.sku.vertical

import app.addresspicker.AddressPickerListener
import sdk.router.ActionDispatcher as Agent
import sdk.router.ActionDispatcherFactory as AgentFactory
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.fragment.viewBinding
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.FragmentSkuVerticalBinding
import dagger.hilt.android.AndroidEntryPoint
import gr.vallarel.ui.sku.comments.CommentCreateInput
import gr.vallarel.ui.sku.comments.SkuCommentsViewModel
import gr.vallarel.ui.sku.comments.CommentAddViewModel
import app.login.launch.LoginIntentBuilder
import gr.vallarel.utils.PriceFormatter
import app.ui.AnalyticsLogger as ScreenTracker
import javax.inject.Inject
import kotlinx.coroutines.launch
import gr.vallarel.utils.VallarelPreferences
import app.ui.ContractLauncher as ResultLauncher
import app.ui.RemoteConfig
import app.cartrepo.CartRepository
import vallarel.sdk.domain.entities.common.Search
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.router.GoToMediaBrowser
import vallarel.sdk.router.LoopbackUrlParams
import app.adapter.AdapterDelegate
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate
import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ModalBottomSheet
import app.sku.services.ServicesStoreFactory
import app.sku.services.additionalSylaFen
import app.sylafen.CloseBottomSheetEffect
import app.sylafen.ErrorEffect
import app.sylafen.FetchServicesAction
import app.sylafen.LoadingEffect
import app.sylafen.ServiceCheckedEffect
import app.sylafen.ServiceUncheckedEffect
import app.sylafen.ShowErrorEffect
import app.sylafen.SylaFenScreenState
import app.bottomappbar.BottomAppBarOwner as BottomAppBarHost
import app.bottomappbar.BottomAppBarOwner
import androidx.core.os.BundleCompat.getParcelableArrayList as getParcelableArrayListCompat
import app.api.SdkConfig
import app.fragment.CurrencyFormatter
import sponsorship.SponsorshipPresenterComponent
import theme.AppTheme
import app.fragment.BundleBuilder as TrackingParams
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import gr.vallarel.coreui.bottomappbar.item.BottomBarItem
import app.screen.base.BaseFragment as SkzBaseFragment
import app.ui.AnalyticsLogger
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionShowMoreItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuAction
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.utils.ImageLoader
import kotlinx.coroutines.flow.FlowCollector
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.sku.SkuPreviews
import gr.vallarel.ui.sku.vertical.SkuViewModel
import sku.vertical.presentation.SkuVerticalFragmentPresenter
import sku.vertical.presentation.SkuVerticalView
import gr.vallarel.ui.common.adapters.BaseAdapterDelegateRecyclerViewAdapter as SectionedItemAdapter
import app.addtocart.AddToCartSideEffect
import app.addtocart.CartChanged
import app.addtocart.ExecuteAction
import app.addtocart.PlaceholderIntent as OpenMarketplace
import app.addtocart.RequestAssortmentsFilling
import app.addtocart.RequestAssortmentsValidation
import app.addtocart.RequestSizeSelection
import app.addtocart.RequestSkuCartDetails
import app.addtocart.SendAnalyticsEvent
import androidx.lifecycle.ViewModelProvider
import app.addtocart.handlers.AddToCartTracker
import app.addtocart.handlers.ContactLensesNavigator
import app.addtocart.handlers.GiftCardSubmitHandler
import app.addtocart.handlers.SizesAddToCartLauncher
import app.addtocart.handlers.SkuCartDetailsHandler
import app.ui.SnackbarUtils
import gr.vallarel.addtocart.mvi.ShowError
import gr.vallarel.utils.analytics.ClickTracker
import vallarel.sdk.action.Action
import vallarel.sdk.action.PartialUpdateSection
import vallarel.sdk.action.StartOneClickBuy
import vallarel.sdk.domain.entities.assortment.Assortment
import vallarel.sdk.domain.entities.assortment.AssortmentValidationResult
import vallarel.sdk.domain.entities.config.Currency
import app.sku.adapter.GiftCardAssortmentDelegate
import giftcard.GiftCardAssortmentsViewModel
import app.analytics.TicsStrategy
import app.sku.adapter.SectionWithItemsAdapterDelegate
import app.ui.EventLogger
import app.fragment.bundleOf as buildEventParams
import android.app.Activity
import api.SkuApi
import torrano.TorraNoActionParams
import torrano.TorraNoProxy
import favorite.sku.state.AddTorraNo
import favorite.sku.state.TorraNoAddition
import favorite.sku.state.TorraNoDeletion
import favorite.sku.state.TorraNoEvent
import favorite.sku.state.TorraNoFailure
import favorite.sku.state.TorraNoSelected
import favorite.sku.state.TorraNoUpdate
import favorite.sku.state.NotLoggedIn
import factory.FragmentFactory
import sizes.SkuSizesViewModel
import gr.vallarel.addtocart.mvi.SkuSource
import gr.vallarel.ui.common.bottomsheet.TextBottomSheetFragment as FullContentBottomSheetFragment
import gr.vallarel.ui.common.bottomsheet.TextContentBottomSheetDetails
import gr.vallarel.ui.sku.review.ReviewMediaGalleryFragment
import gr.vallarel.ui.sku.sizes.addtocart.model.SizePicker
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionTitleWithCountItem
import gr.vallarel.utils.analytics.FavoriteAnalytics as FavoriteAnalyticsLogger
import skus.SkuPriceHistoryFragment
import vallarel.sdk.domain.entities.review.UserReviewImage
import vallarel.sdk.domain.entities.sku.GalleryConfig
import vallarel.sdk.router.GoToCart
import vallarel.sdk.router.GoToMarketplaceProduct
import app.sku.adapter.SkuMediaAdapterDelegate
import app.ui.AddToCartDialogs
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragment.BundleBuilder
import app.sku.adapter.BannerAdapterDelegate
import app.sku.adapter.SectionDetailsAdapterDelegate
import app.sku.adapter.SkuVariationAdapterDelegate
import gr.vallarel.ui.common.adapters.BaseAdapterDelegateRecyclerViewAdapter
import gr.vallarel.ui.common.bottomsheet.TextBottomSheetFragment
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionLinkItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.fbt.BoughtTogetherSkuContainerItem
import gr.vallarel.utils.AppUtils
import app.navigation.dispatch
import vallarel.sdk.domain.entities.media.Media
import vallarel.sdk.domain.entities.shop.ShopService
import vallarel.sdk.domain.entities.sku.Favorite
import vallarel.sdk.domain.entities.sku.SkuRecommendations
import vallarel.sdk.router.GoToUrl
import android.app.Activity.RESULT_OK
import androidx.recyclerview.widget.DiffUtil
import androidx.core.os.BundleCompat as ParcelableBundles
import app.bottomsheet.StackBottomSheetViewModel
import app.api.ApiException
import api.SkuApi as SkuDataSource
import groceries.header.mvi.DynamicHeaderAction
import groceries.header.mvi.DynamicHeaderState
import app.filters.range.appliedFilterIds
import gr.vallarel.addtocart.mvi.AddToCartSource
import gr.vallarel.addtocart.mvi.ReRenderedButton
import gr.vallarel.ui.sku.prices.ProductCardsActivity
import gr.vallarel.ui.sku.vertical.adapter.presentation.MediaItem
import vallarel.sdk.data.rest.model.Applied
import vallarel.sdk.domain.entities.sizes.SizeChart
import vallarel.sdk.domain.entities.sku.SkuContext
import app.bundle.selectedSizeNames
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import bottombar.installBottomAppBarStateInterceptor
import bottombar.toBottomBarItems
import app.injection2.DeliverySlotEventsViewModel
import app.injection2.DeliverySlotPickedEvent
import app.injection2.ValmeTiaBottomSheet
import badge.BadgeListener
import coreui.tools.applyBottomPadding
import gr.vallarel.ui.groceries.GroceriesBottomAppBarState
import gr.vallarel.ui.sku.comments.CommentsFragment
import gr.vallarel.ui.sku.comments.CommentsDetailFragment
import gr.vallarel.ui.sku.comments.presentation.CommentActionType
import gr.vallarel.ui.sku.review.AbstractSkuReviewEditorActivity
import gr.vallarel.ui.sku.review.ReviewMediaThumbsFragment as ReviewImagesFragment
import gr.vallarel.ui.sku.review.SkuReviewsFragment
import app.ui.AnalyticsEvent
import app.fragments2.PriceAlertDialog
import gr.vallarel.ui.sku.PriceAlertViewModel as SkuHeaderViewModel
import app.navigation.ScreenConfiguration
import app.navigation.configureScreen as registerScreenConfiguration
import vallarel.sdk.domain.entities.bottomnav.BottomNavigation
import vallarel.sdk.domain.entities.common.TooltipData
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotTerm
import vallarel.sdk.router.GoToHome
import explanation.ExplanationBottomSheet as VariationExplanationBottomSheet
import androidx.compose.material3.ExperimentalMaterial3Api
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.fragment.bundleOf
import androidx.core.view.isVisible
import badge.BadgeManager
import app.bargain.ui2.BargainBottomSheet
import app.bargain.ui2.LanveTiaBottomSheet
import app.listing.sku.CellDataSource
import api.ConfigurationStore as ApplicationConfigurationLocalDataSource
import api.CartApi as CartDataSource
import api.ActionDispatchApi as SponsorshipDataSource
import api.UserApi as UserDataSource
import app.sku.adapter.SectionSizesAdapterDelegate
import app.sku.adapter.SectionsAdapterDelegate
import app.sku.adapter.SectionBuyBoxAdapterDelegate
import app.sku.adapter.SectionDescriptionAdapterDelegate
import app.sku.adapter.SectionLinkAdapterDelegate
import app.sku.adapter.SectionPromoBannerDelegate
import app.sku.adapter.PlusPromoAdapterDelegate
import app.sku.adapter.SkuListDiffCallback
import gr.vallarel.ui.sku.vertical.adapter.SectionSnapshotItemDelegate
import app.sku.adapter.SectionTitleDelegate
import app.sku.adapter.SpecsListDelegate
import app.sku.adapter.SectionSponsorshipAdapterDelegate
import app.sku.adapter.SkuListItemAdapterDelegate
import app.sku.adapter.GoToHomePromptAdapterDelegate
import app.sku.adapter.BrandEntryPointAdapterDelegate
import app.sku.adapter.SectionShowMoreSecondaryAdapterDelegate
import app.sku.adapter.SelectableBoughtTogetherAdapterDelegate
import app.sku.adapter.BoughtTogetherAdapterDelegate2
import app.sku.adapter.SuperTitleSectionDelegate
import app.sku.adapter.QuestionsDelegate
import app.sku.adapter.SkeletonAdapterDelegate
import app.sku.adapter.SkuShelfDelegate
import gr.vallarel.ui.home.HomeAnalyticsLogger
import gr.vallarel.utils.AdapterCellDataProvider
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionPromoBanner
import gr.vallarel.ui.cart.PlusBundleExplanationsFragment
import gr.vallarel.ui.sku.vertical.adapter.presentation.offering.ShippingContent
import vallarel.sdk.action.OpenSizesBottomSheet
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.assortment.FreeTextAssortment
import vallarel.sdk.domain.entities.assortment.InputAssortment
import vallarel.sdk.domain.entities.bargain.BargainInfo
import vallarel.sdk.domain.entities.bargain.LanveTiaInfo
import vallarel.sdk.domain.entities.cart.CartLineQuantity
import vallarel.sdk.domain.entities.cart.PlusExplanationsModal
import vallarel.sdk.domain.entities.common.Term
import app.addresspicker.AddressPickerBottomSheet as TermsBottomSheet
import app.analytics.TicsRepository
import android.net.Uri
import gr.vallarel.ui.common.bottomsheet.InternationalPromoBottomSheets
import gr.vallarel.ui.product.OfficialResellerViewModel
import gr.vallarel.ui.product.SkzWebBrowserActivity
import gr.vallarel.ui.search.presentation.SearchBarConfig
import gr.vallarel.utils.ShareHelper
import gr.vallarel.utils.isDarkMode
import vallarel.sdk.action.ShowGaldeDor
import vallarel.sdk.domain.entities.common.InfoBottomSheetData
import vallarel.sdk.domain.entities.common.InternationalPromoInfo
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.shop.ProSellerInfo
import vallarel.sdk.domain.entities.sku.PlusInfo
import vallarel.sdk.domain.entities.sku.SkuComments
import vallarel.sdk.domain.entities.sku.SkuReviews
import groceries.header.mvi.DynamicHeaderViewModel
import dynamicheader.fromBundle
import app.api.AuthSession
import info.bottomsheet.InfoBottomSheet
import app.bottomappbar.BottomAppBarViewModel
import customtabs.CustomTabsHelper
import customtabs.LaunchMode as CustomTabsOptions
import app.fragment.bundleOf as trackingParams
import sizeguide.SizeGuideBottomSheet
import sections.ui.showSections
import android.widget.CheckBox
import androidx.activity.result.contract.ActivityResultContracts
import gr.vallarel.ui.sku.comments.CommentCreateContract
import gr.vallarel.ui.sku.vertical.adapter.presentation.ShareQuestionsSkuAction
import gr.vallarel.ui.sku.vertical.adapter.presentation.fbt.BoughtTogetherSkuItem
import it.sephiroth.android.library.tooltip.Tooltip
import vallarel.sdk.domain.entities.common.Badge
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecificationExplanation
import vallarel.sdk.router.RouteKey
import sku.vertical.presentation.SectionUpdate
import app.android.extensions.registerContract
import api.NotificationApi as SectionsDataSource
import sku.specifications.SpecificationExplanationsSheet
import api.SkuCatalogApi
import app.screen.base.RefreshEvents
import favorites.snackbar.attachFavoriteSnackBar
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionSizesItem
import gr.vallarel.utils.AccountBadgeUpdateCoordinator
import app.impressions.ImpressionLifecycleObserver as ImpressionAnalytics
import app.impressions.createImpressionAnalytics
import javax.inject.Provider
import vallarel.sdk.domain.entities.common.Sponsorship
import theme.setThemedContent
import ui.ShowOfficialResellerModal
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import favorite.sku.state.UpdateTorraNoPriceAlert as UpdatePriceAlert
import torrano.fromSku as toFavoriteItem
import gr.vallarel.ui.sku.comments.CommentCreateResult
import app.addtocart.CartChangeType
import variations.SkuVariationModalFragment
import gr.vallarel.addtocart.mvi.AttachOriginToSource
import gr.vallarel.addtocart.mvi.ContactLensesFilled
import gr.vallarel.addtocart.mvi.SizeSelected
import gr.vallarel.utils.ThemeUtils as GridUtils
import app.bundle.ContextKind

/**
 * Hilt entry point of the page. Besides taking the presenter's view callbacks, the fragment is the
 * click listener that showSkuItems hands to the adapter builder, so every row view tagged by a
 * delegate comes back through onClick. It is also the address picker listener that
 * openLocationPicker passes to the terms sheet, which reports back through onAddressPicked.
 */
@AndroidEntryPoint
class SkuVerticalFragment :
    HiltSkuVerticalListFragment<SkuVerticalView, SkuVerticalFragmentPresenter>(),
    SkuVerticalView,
    View.OnClickListener,
    AddressPickerListener {
    companion object {
        /**
         * Builds the page with the caller's arguments as given. Keys read later include
         * abstract_sku_id or abstract_sku, sku_context, selected_product_id, selected_sizes,
         * has_dynamic_header and filters_snapshot, plus a saved list position under
         * data_state_list_layout_manager.
         */
        fun newInstance(arguments: Bundle?): Fragment {
            val fragment = SkuVerticalFragment()
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Used by showBottomNavigation: the server's navigation items become a groceries bottom
         * bar state, which replaces whatever state the bar held.
         */
        private fun createGroceriesBottomAppBarState(navigation: BottomNavigation): BottomAppBarState =
            GroceriesBottomAppBarState(navigation.toBottomBarItems())

        /**
         * Adds the item id and name to an analytics bundle. showSizeGuide calls it only when the
         * sku has a name.
         */
        private fun putItemParams(itemId: Long, itemName: String, b: BundleBuilder): BundleBuilder =
            b.put("item_id", itemId).put("item_name", itemName)
    }

    /** The activity's screen events (full screen or a titled top bar). */
    private val navigator by activityViewModels<ScreenEventViewModel>()

    @Inject
    lateinit var preferences: VallarelPreferences

    @Inject
    lateinit var screenTracker: ScreenTracker

    @Inject
    lateinit var remoteConfig: RemoteConfig

    /** The activity's bottom sheet stack: its dismissals carry the add-to-cart source to re-render. */
    private val sheetViewModel: StackBottomSheetViewModel by activityViewModels()

    @Inject
    lateinit var agentFactory: AgentFactory

    /**
     * Created in onCreate from agentFactory, before registerScreens. Every dispatch in the
     * fragment goes through it, so no dispatching path may run before onCreate.
     */
    private lateinit var agent: Agent

    @Inject
    lateinit var cartRepositoryLazy: javax.inject.Provider<CartRepository>

    @Inject
    lateinit var priceFormatterLazy: javax.inject.Provider<PriceFormatter>

    @Inject
    lateinit var priceFormatter: PriceFormatter

    lateinit var appVersion: String

    @Inject
    lateinit var cartRepository: CartRepository


    /**
     * Set on the section list in initSkuViews so that rows reuse view holders from this pool. The
     * shelf and section delegates receive viewPool instead.
     */
    @Inject
    lateinit var recycledViewPool: RecyclerView.RecycledViewPool

    private var hasLoadedSku = false
    /**
     * The view lifecycle owner whose delivery slot observer is already registered. Comparing it
     * with the current viewLifecycleOwner lets showDeliverySlotTerms register the observer once
     * per view, and again after the view is recreated.
     */
    private var deliverySlotObserverOwner: LifecycleOwner? = null

    /**
     * Shared by the activity's fragments and built through createSkuViewModelFactory on first
     * access. It holds the sku, previews, media, recommendations, content sections and cart state,
     * and its observers drive the re-rendering of the list.
     */
    private val skuViewModel: SkuViewModel<Sku> by activityViewModels { createSkuViewModelFactory() }
    private val variationsViewModel by activityViewModels<SkuVariationsViewModel>()
    private val verticalViewModel by activityViewModels<SkuVerticalViewModel>()
    private val actionsViewModel by activityViewModels<SkuActionsViewModel>()
    private val commentsViewModel by activityViewModels<SkuCommentsViewModel>()
    private val commentAddViewModel by activityViewModels<CommentAddViewModel>()
    private val screenViewModel by activityViewModels<SkuVerticalViewModel2>()
    /**
     * Source of the user's selected sizes. setupObservers copies them into selectedSizes, and
     * loading, section reloads and the sizes sheets read its current value.
     */
    private val sizesViewModel by activityViewModels<SkuSizesViewModel>()

    /**
     * Read from the application configuration on first use and kept for the fragment's life. The
     * delegates, the sponsored click log and the currency formatter all get this value.
     */
    private val currency by lazy { readCurrency() }

    /**
     * Built on first use from viewLifecycleOwner, so it may only be touched while the fragment has
     * a view. In practice its first use is a SendAnalyticsEvent side effect.
     */
    private val addToCartTracker by lazy { createAddToCartTracker() }

    private val screenAnalytics by lazy { createScreenAnalytics() }

    @Inject
    lateinit var imageLoader: ImageLoader

    private val onWebUrlClick: (WebUrl) -> Unit = { url -> openWebUrl(url) }

    private val binding by viewBinding(FragmentSkuVerticalBinding::bind)

    private val screenName = "sku"

    private val dialogState: MutableState<Any?> = mutableStateOf(null)

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    private val resultIntent = Intent()

    private lateinit var loginLauncher: ResultLauncher<Intent, ActivityResult>
    private lateinit var cartLauncher: ResultLauncher<Intent, ActivityResult>
    private lateinit var checkoutLauncher: ResultLauncher<Intent, ActivityResult>
    private lateinit var addressLauncher: ResultLauncher<Intent, ActivityResult>
    /**
     * Needs fragmentFactory, which onCreate assigns, so it must not be touched before onCreate.
     */
    private val sizesLauncher by lazy { SizesAddToCartLauncher(childFragmentManager, fragmentFactory) }

    private lateinit var commentCreateLauncher: ActivityResultLauncher<CommentCreateInput>


    /**
     * The last sizes seen from the sizes view model, written by applySelectedSizes and
     * updateSizeChart. showSizePicker preselects from it. It is null until one of them runs.
     */
    private var selectedSizes: List<Size>? = null
    /**
     * All sizes of the sku's size chart, set by updateSizeChart. It stays null when the sku has no
     * size chart.
     */
    private var availableSizes: List<Size>? = null

    /**
     * Stored by showSearch and handed out by getSearch.
     */
    private var search: Search? = null
    private var isSkuShown = false

    /**
     * Taken from the sku present at first use, normally when the media delegate is created. A
     * later change of sku does not change it.
     */
    private val galleryConfig by lazy { getGalleryConfig() }

    @Inject
    internal lateinit var commentsNavigator: SdkConfig

    @Inject
    lateinit var analyticsEvents: AnalyticsLogger

    private val analyticsTracker: AnalyticsLogger by lazy {
        analyticsLogger
    }

    @Inject lateinit var analytics: AnalyticsLogger

    /** The app's event logger, as the fragment's other users of it get it (no host activity is one). */
    private val eventLogger: Lazy<EventLogger> = lazy { applicationLogger }

    private lateinit var fragmentFactory: FragmentFactory
    /**
     * The three cart helpers below share skuViewModel.cartState with the row delegates. A detail
     * fetch, a contact lens step and a gift card submit therefore all act on the same handlers
     * that the buttons use.
     */
    private val skuCartDetailsHandler by lazy { SkuCartDetailsHandler(skuViewModel.cartState, skuDataSourceProvider.get()) }
    private val contactLensesNavigator by lazy { ContactLensesNavigator(childFragmentManager, fragmentFactory) }
    private val giftCardSubmitHandler by lazy { GiftCardSubmitHandler(skuViewModel.cartState) }
    lateinit var skuApi: SkuApi

    /**
     * Created on first access with the lifecycle scope of the view that is current at that moment.
     * The favorite snackbar, the row delegates and observeSkuEvents all share this one proxy.
     */
    private val torraNoHandlerLazy: Lazy<TorraNoProxy> = lazy { createTorraNoProxy() }
    private val favoriteAnalyticsLazy: Lazy<FavoriteAnalyticsLogger> = lazy { FavoriteAnalyticsLogger(analyticsLogger, "sku") }

    private val torraNoHandler: TorraNoProxy
        get() = torraNoHandlerLazy.value

    private val favoriteAnalytics: FavoriteAnalyticsLogger
        get() = favoriteAnalyticsLazy.value
    /** The sticky cart lives in the dynamic header, which the page has when its caller asks for one. */
    private val cartStickyEnabledLazy: Lazy<Boolean> = lazy { readHasDynamicHeader() }

    lateinit var skuDataSource: SkuDataSource

    /**
     * When non-null, the composable built in setupVariationExplanationBottomSheet shows the
     * explanation sheet. applyVariation fills it, and the sheet's dismiss callback sets it back to
     * null.
     */
    private val variationExplanationState: MutableState<VariationExplanationData?> = mutableStateOf(null)
    /**
     * The same Intent object as resultIntent. Favorite changes recorded by notifyFavoriteChanged
     * and the result sent by closeAndRefresh therefore travel in one result.
     */
    private val intent: Intent = resultIntent
    /**
     * Written by setToolbarTitle with the top child fragment's title while the dynamic header is
     * on.
     */
    private val alertState: MutableState<DynamicHeaderState> = mutableStateOf(DynamicHeaderState())

    @Inject lateinit var viewModelFactory: BadgeListener

    @Inject lateinit var appPreferences: VallarelPreferences

    /**
     * Observed in onActivityCreated. Each value it emits is a possibly null price alert threshold
     * for updatePriceAlert.
     */
    private val headerViewModel: SkuHeaderViewModel by activityViewModels()

    /**
     * Scoped to this fragment. setData submits the sku's input and free-text assortments to it,
     * and the gift card delegate edits them. A validation request reads its values and writes back
     * its errors.
     */
    private val assortmentsController: GiftCardAssortmentsViewModel by viewModels()

    /** Sends the campaign clicks and impressions of the page's rows. */
    internal val ticsStrategy by lazy { TicsStrategy(ticsRepository, remoteConfig) }

    /** Other delegates **/
    private val onSharedCallback: (String?) -> Unit by lazy(LazyThreadSafetyMode.NONE) {
        createShareHandler()
    }

    lateinit var viewPool: RecyclerView.RecycledViewPool

    lateinit var badgeManager: BadgeManager

    lateinit var applicationLogger: EventLogger

    lateinit var cartDataSourceProvider: Provider<CartDataSource>

    lateinit var sponsorshipDataSourceProvider: Provider<SponsorshipDataSource>

    lateinit var cartDataSource: CartDataSource

    lateinit var ticsRepository: TicsRepository

    lateinit var userDataSource: UserDataSource

    lateinit var applicationConfigurationLocalDataSource: ApplicationConfigurationLocalDataSource

    private lateinit var skzShare: ShareHelper

    /**
     * Set by the first showSearchBar call so that the address picker and delivery slot collectors
     * are launched only once. Nothing in the fragment clears it.
     */
    private var dynamicHeaderSetup: Boolean = false

    @Inject
    lateinit var session: AuthSession

    @Inject lateinit var customTabsWrapper: CustomTabsHelper

    @Inject lateinit var customTabsHelper: CustomTabsHelper
    /**
     * Scoped to this fragment. bottomAppBarController, by contrast, belongs to the activity and is
     * shared with whatever else the activity shows.
     */
    private val dynamicHeaderViewModel: DynamicHeaderViewModel by viewModels()
    private val bottomAppBarController: BottomAppBarViewModel by viewModels({ requireActivity() })

    @Inject
    lateinit var sectionsDataSource: Provider<SectionsDataSource>


    private lateinit var mediaLauncher: ResultLauncher<Intent, ActivityResult>
    private lateinit var alertLauncher: ResultLauncher<Intent, ActivityResult>
    private lateinit var commentLauncher: ResultLauncher<Intent, ActivityResult>

    private val webUrlClickListener: (WebUrl) -> Unit = { webUrl ->
        openWebUrl(webUrl)
    }

    /**
     * The impression observer that onViewCreated creates for the current view's rows.
     */
    private var bottomSheet: ImpressionAnalytics? = null

    @Inject
    lateinit var skuAnalyticsLogger: ClickTracker

    @Inject
    lateinit var accountBadgeUpdateCoordinator: AccountBadgeUpdateCoordinator

    @Inject
    lateinit var skuComparisonCache: RefreshEvents

    /**
     * Every web url opened on the page through openWebUrl ends here and shows the official
     * reseller modal in the compose sheet host. openWebUrlExternal is the path that opens a
     * browser instead.
     */
    private val onSkuUrlClicked: (WebUrl) -> Unit = { showWebUrlSheet(it) }

    private val officialResellerViewModel: OfficialResellerViewModel by viewModels()

    private val servicesViewModel: ServicesStoreFactory by viewModels()

    /** The additional services sheet's state; null while the sheet is closed. */
    private val servicesState: MutableState<SylaFenScreenState?> = mutableStateOf(null)

    @Inject
    lateinit var skuComparisonDataSource: Provider<SkuCatalogApi>

    @Inject
    lateinit var skuDataSourceProvider: Provider<SkuApi>

    /**
     * Runs onLoggedIn at once for a signed-in user. Otherwise it starts login through
     * loginLauncher and runs onLoggedIn from the result callback, but only if the session is
     * signed in by then. A cancelled login therefore drops the pending step.
     */
    private fun navigateToLogin(onLoggedIn: () -> Unit) {
        if (session.isLoggedIn()) {
            onLoggedIn()
            return
        }
        LoginIntentBuilder.forActivity(requireActivity(), applicationLogger, false)
            .launchForResult(loginLauncher) { if (session.isLoggedIn()) onLoggedIn() }
    }

    /**
     * Observer of the comments view model's refresh flag. False does nothing; true reloads
     * comments for the page's sku, with its context, in the fragment's lifecycle scope.
     */
    private fun reloadComments(shouldReload: Boolean) {
        if (!shouldReload) {
            return
        }
        lifecycleScope.launch {
            presenter.reloadComments(getAbstractSkuId(), skuViewModel.getSku()?.skuContext)
        }
    }

    /**
     * True only for a favorited sku whose stored threshold differs from the new value. With a
     * threshold of 20.0, a value of 15.0 gives true, 20.0 gives false and null gives true. An
     * unfavorited sku always gives false.
     */
    private fun AbstractSku.isPriceAlertChanged(newPriceAlertValue: Double?): Boolean {
        return isFavorited && favorite?.priceAlertThreshold != newPriceAlertValue
    }

    /**
     * Opens the full media browser at the tapped position with all the media the view model holds,
     * or an empty list when it holds none. Before a sku is loaded nothing opens, although the
     * click is still logged.
     */
    private fun openMediaBrowser(selectedPosition: Int) {
        analyticsLogger.logClick("media_click")
        if (skuViewModel.hasSku()) {
            val sku = skuViewModel.requireSku()
            val media = skuViewModel.getMedia() ?: emptyList()
            val mediaGalleryConfig = sku.screenLayout?.galleryConfig
            dispatch(agent, GoToMediaBrowser(media, selectedPosition, mediaGalleryConfig))
        }
    }

    /**
     * Passes the tablet flag from resources and the current sku context, which is null before a
     * sku is loaded.
     */
    private fun reloadReviews() {
        lifecycleScope.launch {
            presenter.reloadReviews(
                getAbstractSkuId(),
                resources.getBoolean(
                    R.bool.isTablet
                ),
                skuViewModel.getSku()?.skuContext
            )
        }
    }

    /** An e-commerce sku's sections depend on the selected sizes: they are fetched again rather than restored. */
    private fun loadEcommerceSections() {
        lifecycleScope.launch {
            presenter.reloadSections(
                getAbstractSkuId(),
                sizesViewModel.getSelectedSizes().value,
                resources.getBoolean(R.bool.isTablet),
                skuViewModel.getSku()?.skuContext
            )
        }
    }

    /**
     * Opens the product cards screen as a modal for the page's sku with the applied filters.
     * Loopback params are added to that intent when given.
     */
    private fun startLoopback(loopbackUrlParams: LoopbackUrlParams? = null) {
        val intent = buildProductCardsIntent(loopbackUrlParams)
        startActivityForResult(intent, 127)
    }


    /**
     * Restores the page from a saved bundle. setData runs first so that the check below sees the
     * saved sku. An e-commerce sku then returns early and fetches its sections again, so its saved
     * previews and sections are not used. Any other sku gets its previews and sections back from
     * the bundle without a network call.
     */
    private fun restoreInstanceState(savedInstanceState: Bundle) {
        if (savedInstanceState.containsKey("vallarel.sku.abstract_sku")) {
            // The cast assumes the saved parcelable is a Sku, which is what onSaveInstanceState
            // writes under this key.
            setData(savedInstanceState.getParcelable<Parcelable>("vallarel.sku.abstract_sku")!! as Sku)
        }
        val sku = skuViewModel.getSku()
        if (sku != null && sku.hasFeature(AbstractSku.AbstractSkuAttribute.IS_ECOMMERCE_ENABLED)) {
            loadEcommerceSections()
            return
        }
        if (savedInstanceState.containsKey("vallarel.sku.sku_previews")) {
            showPreviews(savedInstanceState.getParcelable<Parcelable>("vallarel.sku.sku_previews")!! as SkuPreviews)
        }
        if (savedInstanceState.containsKey("vallarel.sku.sku_sections")) {
            skuViewModel.setContentSections(
                getParcelableArrayListCompat(
                    savedInstanceState,
                    "vallarel.sku.sku_sections",
                    ContentSection::class.java,
                ),
            )
        }
    }

    /**
     * Requires the host activity to be a BottomAppBarOwner. Any other host makes requireNotNull
     * throw IllegalArgumentException with the message below.
     */
    private fun getBottomAppBarController(): BottomAppBarOwner {
        val host = requireNotNull(activity as? BottomAppBarHost) {
            "Host activity ${activity?.javaClass?.simpleName} must implement BottomAppBarHost"
        }
        return host
    }

    /**
     * Actions emitted on the shared actions view model end here, and the presenter decides what
     * each one does.
     */
    private fun onSkuAction(action: SkuAction) {
        presenter.onSkuActionClicked(action)
    }

    private fun trackScreen(screenName: String) {
        screenTracker.trackScreenView(screenName, requireActivity())
    }

    /**
     * Requires a loaded sku, because requireSku is called for both the id and the family id.
     */
    private fun addSkuTrackingParams(params: TrackingParams): TrackingParams =
        params
            .put("sku_id", skuViewModel.requireSku().baseObjectId)
            .put("family_id", skuViewModel.requireSku().category.familyId)

    /**
     * Opens the comments screen that the comments view model posts: either the detail of one
     * comment or the composer for a new one.
     */
    private fun openCommentsScreen(screen: SkuCommentsViewModel.CommentsScreen) {
        when (screen) {
            is SkuCommentsViewModel.CommentsDetailScreen -> openComments(screen.commentId)
            is SkuCommentsViewModel.AddCommentScreen ->
                openCommentCreate(screen.action, screen.headerMessage, screen.tooltip)
        }
    }

    /**
     * Only a DefaultBottomAppBarState takes the item as its dynamic item; any other state comes
     * back unchanged. Passing null therefore clears the dynamic item of a default bar.
     */
    private fun selectBottomBarItem(
        item: BottomBarItem?,
        currentState: BottomAppBarState,
    ): BottomAppBarState {
        if (currentState !is DefaultBottomAppBarState) {
            return currentState
        }
        return currentState.copy(dynamicItem = item)
    }

    private fun itemAt(items: List<SkuListItem>, position: Int): SkuListItem = items[position]

    private fun hideLoading() {
        binding.loading.root.visibility = View.GONE
    }

    /**
     * Precondition: the child fragment list is non-empty and its last entry is a SkzBaseFragment;
     * otherwise the cast throws. onBackStackChanged calls it only while the back stack has
     * entries.
     */
    private fun currentChildFragment(): SkzBaseFragment<*, *> =
        childFragmentManager.fragments.lastOrNull() as SkzBaseFragment<*, *>

    /**
     * The tapped view's tag must be the SectionShowMoreItem that its delegate set. The screen it
     * names goes to screenViewModel, whose observer is handleScreen.
     */
    private fun onShowMoreClicked(view: View) {
        val item = view.tag as SectionShowMoreItem
        screenAnalytics.trackSectionShowMoreClick(skuViewModel.requireSku(), item.sectionTitle)
        screenViewModel.postScreen(item.screen)
    }

    private fun showWebUrlSheet(webUrl: WebUrl) {
        ShowOfficialResellerModal(webUrl, officialResellerViewModel).show(binding.composeSheetHost)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun showAdditionalServicesPromo(url: WebUrl) {
        // The services of the cart line that the url names, in a sheet over the page: loading until the services
        // view model's states come (observeAdditionalServices).
        servicesState.value = LoadingEffect
        // Replaces the sheet host's content on every call. The sheet is composed only while
        // servicesState is non-null, so the loading state set above must already be in place when
        // the first state arrives from the view model.
        binding.composeSheetHost.setThemedContent {
            val state = servicesState.value
            if (state != null) {
                ModalBottomSheet(
                    onDismissRequest = { servicesState.value = null },
                    sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
                    dragHandle = null,
                ) {
                    // Every user action in the sheet goes straight back to the services view
                    // model. Its new states and effects return through observeAdditionalServices.
                    additionalSylaFen(state, { servicesViewModel.handle(it) })
                }
            }
        }
        // Issued after the sheet is set up, so the loading state is already on screen when the
        // fetch starts.
        servicesViewModel.handle(FetchServicesAction(url))
    }

    /**
     * Started in onViewCreated. Both collectors follow the view lifecycle, so they stop with the
     * view and start again with the next one.
     */
    private fun observeAdditionalServices() {
        servicesViewModel.collectScreenStates(viewLifecycleOwner.lifecycle) { state ->
            // A state that comes after the sheet was closed does not open it again.
            if (servicesState.value != null) servicesState.value = state
        }
        servicesViewModel.collectSideEffects(viewLifecycleOwner.lifecycle) { effect ->
            when (effect) {
                // Closing from inside the sheet clears the state. This removes the sheet and makes
                // later states ignored until the next promo call.
                CloseBottomSheetEffect -> servicesState.value = null
                is ErrorEffect -> {
                    showError(effect.error)
                    // A sheet whose services did not load has nothing to show.
                    if (servicesState.value == LoadingEffect) servicesState.value = null
                }
                is ShowErrorEffect -> performAction(effect.error)
                // Checking or unchecking a service needs no response from the fragment.
                ServiceCheckedEffect, ServiceUncheckedEffect -> Unit
            }
        }
    }

    /**
     * Returns one key and message pair for each assortment whose validation fails, keeping input
     * order. For keys a and b, where only b fails with message m, the result is [(b, m)]. An empty
     * or all-valid list gives an empty result.
     */
    private fun validateAssortments(giftCardAssortments: List<Assortment>): List<Pair<String, String>> {
        return giftCardAssortments
            .map { assortment -> assortment.key to assortment.validate() }
            .filter { (_, result) -> result is AssortmentValidationResult.InvalidResult }
            .map { (key, result) -> key to (result as AssortmentValidationResult.InvalidResult).error }
    }

    /**
     * Logs the tap with the sku id and name, then shows the actions sheet that the presenter
     * builds for this sku. Requires a loaded sku.
     */
    private fun showTopActions() {
        val sku = skuViewModel.requireSku()
        screenAnalytics.logEvent(
            "sku_top_actions_click",
            buildEventParams { b ->
                b.put("sku_id", sku.baseObjectId)
                    .put("sku_name", sku.name)
                    .put("screen_name", "sku/singleSku")
            },
        )
        SkuActionsBottomSheet.newInstance(presenter.buildSkuActions(sku)).show(childFragmentManager, "")
    }

    private fun createScreenAnalytics(): SkuAnalyticsLogger =
        SkuAnalyticsLogger(analyticsLogger, "sku/singleSku")

    /**
     * One-click buy and partial section updates call suspending presenter functions, so they run
     * in the view lifecycle scope and are cancelled with the view. Every other action is
     * dispatched by the presenter straight away.
     */
    private fun handleAction(action: Action) {
        if (action is StartOneClickBuy) {
            viewLifecycleOwner.lifecycleScope.launch { presenter.handleOnClickBuy(action) }
        } else if (action is PartialUpdateSection) {
            viewLifecycleOwner.lifecycleScope.launch { presenter.fetchPartialSection(action.url) }
        } else {
            presenter.dispatchAction(action)
        }
    }

    private fun forwardAction(action: Action) {
        performAction(action)
    }


    private fun getCurrencyFormatter2(): CurrencyFormatter =
        CurrencyFormatter.create(currency)

    /**
     * Finds the tapped variation group by id, logs its index and label, then opens the variation
     * modal with the sku and the current sizes. With group ids [10, 20] and 20 tapped, the index
     * is 1. An unknown id gives -1, getOrNull returns null and nothing happens.
     */
    private fun selectSkuVariation(selectedVariationId: Long) {
        val variations = skuViewModel.getSku()?.skuPreviewVariations ?: return
        val skuVariationIndex = variations.indexOfFirst { it.id == selectedVariationId }
        val skuVariation = skuViewModel.getSku()?.skuPreviewVariations?.getOrNull(skuVariationIndex)
            ?: return
        analyticsTracker.trackEvent(
            "sku_variation_modal_click",
            bundleOf { b ->
                b.put("sku_variation_index", skuVariationIndex)
                    .put("sku_variation_label", skuVariation.title?.text)
            }
        )
        val sku = skuViewModel.getSku() ?: error("Sku is required")
        val size = sizesViewModel.getSelectedSizes().value ?: emptyList()
        val variationsFragment = SkuVariationModalFragment.newInstance(sku, selectedVariationId, size)
        // showNow commits the modal synchronously, so it is on screen before this method returns.
        variationsFragment.showNow(childFragmentManager, null)
    }

    /**
     * Opens the tapped variant of a variation group in a new sku screen. The saved layout state
     * bundle uses the same key that initSkuViews restores from its arguments. A missing group or
     * variant opens nothing.
     */
    private fun applyVariantSelection(variantId: Long, sectionId: Long) {
        val sku: Sku? = skuViewModel.getSku()
        val section = sku?.skuPreviewVariations?.firstOrNull { it.id == sectionId } ?: return
        val variant = section.variants.firstOrNull { it.id == variantId } ?: return
        AppUtils.openSkuActivity(
            variant,
            section.title?.text?.value,
            requireActivity(),
            saveLayoutState(),
            analyticsLogger
        )
    }

    /**
     * Shows the explanation sheet for a variation group only when the group has both a title and
     * an explanation; otherwise nothing opens.
     */
    private fun applyVariation(sectionId: Long) {
        val sku: Sku? = skuViewModel.getSku()
        val section = sku?.skuPreviewVariations?.firstOrNull { it.id == sectionId } ?: return
        val title = section.title ?: return
        val explanation = section.explanation ?: return
        setDialogState(VariationExplanationData(title.text, explanation))
    }

    /**
     * Only item changes matter here. The sku is replaced by one that carries the cart price for
     * the changed lines, then the presenter gets the change along with the current rows. Other
     * change types, or a missing sku, leave everything as it is.
     */
    private fun onSkuChanged(changeType: CartChangeType) {
        if (changeType is CartChangeType.ItemsChange) {
            val updatedSku = skuViewModel.getSku() ?: return
            val sku = presenter.skuWithCartPrice(updatedSku, changeType.cartLineItems)
            skuViewModel.setSku(sku)
            presenter.onCartItemsChanged(changeType, getSkuItems())
        }
    }

    /**
     * Hands a created comment and its action to the add view model, then flags the comments for
     * refresh, which reaches reloadComments. A null result changes nothing.
     */
    private fun onCommentCreateResult(result: CommentCreateResult?) {
        if (result != null) {
            commentAddViewModel.setCommentAndType(result.comment to result.action)
            commentsViewModel.setRefreshNeeded(true)
        }
    }

    /**
     * The sku's recommendation cell layout, or a default one when its screen layout has none.
     */
    private fun cellComponentsOf(sku: Sku): ListingSkuCellComponents =
        sku.screenLayout?.recommendationsLayout ?: ListingSkuCellComponents()

    /**
     * The grid span count for the section list, derived from the minimum recommendation cell width
     * and the default margins. showSkuItems also hands it to the span size lookup.
     */
    private fun getRecommendationColumnCount(): Int {
        val context = requireContext()
        return GridUtils.calculateSpanCount(
            context,
            context.resources.getDimensionPixelSize(R.dimen.sku_vertical_recommendation_cell_min_width),
            context.resources.getDimension(R.dimen.default_margin_2),
            context.resources.getDimension(R.dimen.default_margin_2)
        )
    }

    /**
     * Handles the add-to-cart result from the sizes or contact lens sheets; without a source
     * nothing happens. A chosen size wins over lenses. The source's handler is created if missing,
     * the offering origin is attached when the page has a sku context, and only then is the size
     * selected, so the selection already carries its origin. Otherwise, if either eye's lenses are
     * present, they are filled in, and a missing side stays null.
     */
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
        if (source == null) return
        if (size != null) {
            val selected = SizeSelected(source, size)
            skuViewModel.cartState.getOrCreateHandler(
                source,
                presenter.addToCartButtonMode(),
                sideEffectsCollector = skuViewModel::onAddToCartSideEffect
            )
            if (skuContext != null) {
                skuViewModel.cartState.handleAction(source, AttachOriginToSource(source, ContextKind.OFFERING))
            }
            skuViewModel.cartState.handleAction(source, selected)
        } else if (rightLens != null || leftLens != null) {
            val filled = ContactLensesFilled(source, rightLens, leftLens)
            skuViewModel.cartState.handleAction(source, filled)
        }
    }

    /**
     * A redirect from the sizes sheet reopens the product cards screen without loopback params.
     */
    private fun onResultReloaded(requestKey: String?, bundle: Bundle) {
        startLoopback()
    }

    /**
     * Bound to the lifecycle scope of the view that is current when the proxy is first created.
     */
    private fun createTorraNoProxy(): TorraNoProxy {
        val scope = viewLifecycleOwner.lifecycleScope
        return TorraNoProxy(scope, userDataSource, session)
    }

    /**
     * Turns a price alert value from the header view model into a favorite action. An unfavorited
     * sku given a value is added as a favorite carrying that alert; given null, nothing happens. A
     * favorited sku is updated only when its threshold changed, and not at all if its favorite has
     * no id. Before a sku is loaded, nothing happens.
     */
    private fun updatePriceAlert(priceAlertValue: Double?) {
        val skuViewModel = skuViewModel
        if (skuViewModel.hasSku()) {
            val sku = skuViewModel.requireSku()
            if (!sku.isFavorited) {
                if (priceAlertValue != null) {
                    torraNoHandler.handleAction(
                        sku.baseObjectId,
                        AddTorraNo(sku.toFavoriteItem().copy(priceAlert = priceAlertValue)),
                    )
                }
            } else if (sku.isPriceAlertChanged(priceAlertValue)) {
                torraNoHandler.handleAction(
                    sku.baseObjectId,
                    UpdatePriceAlert(sku.baseObjectId, sku.favorite?.baseObjectId ?: return, priceAlertValue),
                )
            }
        }
    }

    /**
     * The one place where cart side effects are handled, whether they come from the view model's
     * effect flow or from the row delegates given this method. Each effect type opens a sheet,
     * runs a helper or updates the list and the presenter.
     */
    private fun handleAddToCartSideEffect(sideEffect: AddToCartSideEffect) {
        when (sideEffect) {
            is RequestSkuCartDetails -> {
                // Runs in the fragment's lifecycle scope, so the fetch is not cancelled when only
                // the view goes away. Errors go to showError.
                lifecycleScope.launch {
                    skuCartDetailsHandler.fetchCartDetails(
                        sideEffect.source,
                        this@SkuVerticalFragment::showError,
                    )
                }
            }
            is RequestSizeSelection -> {
                // The sizes sheet gets the effect's sizes and the user's current selection, or an
                // empty list when there is none.
                sizesLauncher.openSizesBottomSheet(
                    sideEffect.source,
                    sideEffect.sizes,
                    userSelectedSizes = sizesViewModel.getSelectedSizes().value ?: emptyList(),
                )
            }
            is RequestAssortmentsFilling -> {
                contactLensesNavigator.openContactLenses(sideEffect.source, sideEffect.assortmentsGroup)
            }
            is RequestAssortmentsValidation -> {
                // The submit handler receives the controller's current values plus two callbacks:
                // validateAssortments to check them, and setErrors to show the failures on the
                // gift card rows.
                giftCardSubmitHandler.submitGiftCards(
                    sideEffect.source,
                    sideEffect.assortmentsGroup,
                    assortmentsController.getValues(),
                    { assortmentsToValidate -> validateAssortments(assortmentsToValidate) },
                    { errors -> assortmentsController.setErrors(errors) },
                )
            }
            is CartChanged -> {
                // Order matters: the sku gets its new cart price first, then the list rows apply
                // the effect, and only then does the presenter hear of it.
                onSkuChanged(sideEffect.changeType)
                (binding.skuSectionList.adapter as? SectionedItemAdapter<SkuListItem>)?.applyAddToCartEffect(sideEffect)
                presenter.onCartChanged(sideEffect)
            }
            is SendAnalyticsEvent -> {
                addToCartTracker.trackInteraction(sideEffect.source, sideEffect.type)
            }
            is ShowError -> {
                // A failure for a logged-out user is not shown. The user logs in, and the failed
                // action, if the effect carried one, is retried on the same source. A cancelled
                // login drops it.
                if (!session.isLoggedIn()) {
                    // Retry the failed cart action once the user has logged in.
                    navigateToLogin {
                        val action = sideEffect.action
                        if (action != null) {
                            skuViewModel.cartState.handleAction(sideEffect.addToCartSource, action)
                        }
                    }
                    return
                }
                showError(sideEffect.skzError)
            }
            is OpenMarketplace -> {
                // Goes through screenViewModel, so handleScreen dispatches the marketplace route.
                screenViewModel.postScreen(MarketplaceScreen(sideEffect.skuId))
            }
            is ExecuteAction -> {
                presenter.dispatchAction(sideEffect.action)
            }
        }
    }

    /**
     * Called by the adapter builder when it creates this delegate, which needs a loaded sku and a
     * non-null listener. The delegate edits the values held by assortmentsController.
     */
    private fun createAssortmentsAdapter(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?,
    ): AdapterDelegate<SkuListItem> {
        return GiftCardAssortmentDelegate(
            context,
            inflater,
            listener!!,
            assortmentsController,
            skuViewModel.requireSku().assortmentsGroup,
        )
    }

    /**
     * SkuViewModel needs the cart data source, so it is built through this factory instead of the
     * default one.
     */
    private fun createSkuViewModelFactory(): ViewModelProvider.Factory =
        SkuViewModel.SkuViewModelFactory(cartDataSource)

    private fun getEventLogger(): EventLogger = eventLogger.value

    private fun createRecommendationsAdapter(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?,
    ): AdapterDelegate<SkuListItem> {
        // Recommendation rows dispatch their actions through performAction and toggle favorites
        // through the shared proxy.
        return SectionWithItemsAdapterDelegate(context, inflater, listener!!, torraNoHandler, getEventLogger(), analyticsLogger, currency, ::performAction)
    }

    /**
     * True when any given size is missing from the size chart's sizes. With a chart of [S, M], [M,
     * XL] gives true, [S] gives false and an empty list gives false. A null chart counts as empty,
     * so any non-empty list then gives true.
     */
    private fun hasNewSizeSelection(selectedSizes: List<Size>): Boolean {
        val currentSizes = availableSizes ?: emptyList()
        return selectedSizes.any { !currentSizes.contains(it) }
    }

    /**
     * Shows the message returned by the plus explanations modal, if any, in an accent snackbar on
     * the root view.
     */
    private fun onSubscriptionResult(requestKey: String, result: Bundle) {
        result.getString("subscription_message")?.let {
            SnackbarUtils
                .showAccentSnackbar(
                    requireView().rootView,
                    it,
                )
        }
    }

    private fun createAddToCartTracker(): AddToCartTracker =
        AddToCartTracker(analyticsLogger, ticsRepository, remoteConfig, viewLifecycleOwner)

    /**
     * Observer of the comparison flag: true reloads the whole page. Delivery slot picks, picked
     * addresses, bargain results and comparison updates all set the flag to get here.
     */
    private fun reloadIfNeeded(shouldReload: Boolean) {
        if (shouldReload) loadData()
    }

    /**
     * Launched in onViewCreated. The collection ends with the view and starts again for the next
     * one, so effects are only collected while a view exists.
     */
    private fun handleAddToCartSideEffectsFromViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            skuViewModel.effects.collect { sideEffect -> handleAddToCartSideEffect(sideEffect) }
        }
    }

    /**
     * Opens whatever screen the screen view model posts: child fragments for description, reviews,
     * comments, galleries and price history, a sheet for gift card summaries, and routes for
     * marketplace and cart.
     */
    private fun handleScreen(screen: SkuVerticalScreen) {
        when (screen) {
            SummaryScreen -> {
                trackScreen("sku/description")
                showChildFragment(SkuDescAndSpecFragment.newInstance(screen))
            }
            is GiftCardSummaryScreen -> {
                FullContentBottomSheetFragment.newInstance(
                    TextContentBottomSheetDetails(
                        TextContentBottomSheetDetails.TextHeader(screen.summaryDetailedInfo.title),
                        TextContentBottomSheetDetails.ContentWithLinksWrapper(screen.summaryDetailedInfo.content)
                    )
                ).show(childFragmentManager, "")
            }
            SpecificationsScreen -> openSpecifications()
            ProductsScreen -> startLoopback()
            ReviewsScreen -> {
                trackScreen("sku/reviews")
                // The reviews screen opens the reviews fragment without a review id, so no review
                // is scrolled to.
                openReviewEditor()
            }
            AddReviewScreen -> onAddReviewClick()
            is ReviewMediaGalleryForReviewScreen -> {
                showChildFragment(
                    ReviewMediaGalleryFragment.newInstanceForReview(
                        screen.review,
                        screen.mediaList.map { UserReviewImage(screen.review.id, it) },
                        screen.selectedIndex
                    )
                )
            }
            is CommentsScreen -> {
                openComments()
            }
            is CommentsDetailScreen -> {
                openComments(screen.commentId)
            }
            is AddCommentScreen -> {
                openCommentCreate(screen.action, screen.headerMessage, screen.tooltip)
            }
            is ReviewMediaGalleryScreen -> {
                showChildFragment(
                    ReviewMediaGalleryFragment.newInstance(screen.userReviewImages, screen.selectedIndex)
                )
            }
            is ReviewMediaThumbsScreen -> {
                openReviewImages(screen.userReviewImages)
            }
            PriceHistoryScreen -> {
                trackScreen("sku/pricehistory")
                // Added rather than replaced, so the fragment below keeps its view under the price
                // history.
                showChildFragment(SkuPriceHistoryFragment.newInstance(), true)
            }
            is MarketplaceScreen -> {
                dispatch(agent, GoToMarketplaceProduct(screen.productId, presenter.hasInternationalPromo()))
            }
            is CartScreen -> dispatch(agent, GoToCart(screen.shopId))
            // Nothing posts it.
            is SimilarsScreen -> Unit
        }
    }

    private fun onSectionAction(action: Action) {
        handleAction(action)
    }

    /**
     * The tag must be the SectionTitleWithCountItem that its delegate set. The section's see-all
     * tap is logged and its screen is posted to handleScreen.
     */
    private fun onSectionHeaderClicked(view: View) {
        val item = view.tag as SectionTitleWithCountItem
        screenAnalytics.trackSectionSeeAllClick(skuViewModel.requireSku(), item.title)
        screenViewModel.postScreen(item.screen)
    }

    private fun onReviewSubmitResult(resultCode: Int) {
        trackReviewEditorResult(resultCode)
        // Every result code goes to trackReviewEditorResult, but the success message and the reload
        // of reviews happen only for RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            val view = requireActivity().findViewById<View>(android.R.id.content)
            SnackbarUtils.showSnackbarWithResId(view!!, R.string.sku_reviews_submit_success)
            reloadReviews()
        }
    }

    /**
     * Opens the sizes sheet for the page's sku and shop, then logs whether sizes were already
     * applied. Nothing happens before a sku is loaded.
     */
    private fun showSizePicker() {
        if (skuViewModel.hasSku()) {
            val sku = skuViewModel.requireSku()

            val pickedSizes = selectedSizes ?: emptyList()

            val source = SkuSource(skuViewModel.requireSku(), presenter.getShopId())
            // A size is preselected only when exactly one is applied
            val picker = SizePicker(source, if (pickedSizes.size == 1) pickedSizes.first() else null)
            AddToCartDialogs.showSkuSizesSheet(childFragmentManager, fragmentFactory, picker)

            analyticsTracker.logEvent(
                "sku_show_sizes_click",
                bundleOf {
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
        val oldSizes = this.selectedSizes ?: emptyList()

        // An empty list never counts as new. With old sizes [M], [M, L] returns true on reaching
        // L, while [M] returns false.
        if (selectedSizes.isEmpty()) {
            return false
        }

        selectedSizes.forEach { size ->
            if (!oldSizes.contains(size)) return true
        }

        return false
    }

    /**
     * Handles the favorites proxy's events for both the page sku and its recommendations.
     */
    private fun observeSkuEvents() {
        torraNoHandler.collectSideEffects(object : FlowCollector<TorraNoEvent> {
            override suspend fun emit(skuEvent: TorraNoEvent) {
                // Events can arrive after the fragment is detached. They are dropped at that
                // point, because the branches below need a context and an activity.
                if (!isAdded) return

                when (skuEvent) {
                    is TorraNoSelected -> favoriteAnalytics.logTorraNo(
                        requireContext(),
                        skuEvent.name,
                        skuEvent.skuId,
                        skuEvent.categoryId,
                        skuEvent.minPrice
                    )
                    is TorraNoAddition -> {
                        // Additions and deletions pass true as the last argument, while
                        // TorraNoUpdate passes false. This keeps user-made toggles apart from
                        // state that is only refreshed.
                        updateFavorite(skuEvent.favorite.skuId, skuEvent.favorite, true)
                        favoriteAnalytics.logFavoriteToggle(skuEvent.skuId, skuEvent.name, true, "sku/singleSku")
                    }
                    is TorraNoDeletion -> {
                        updateFavorite(skuEvent.skuId, null, true)
                        favoriteAnalytics.logFavoriteToggle(skuEvent.skuId, skuEvent.name, false, "sku/singleSku")
                    }
                    is TorraNoFailure -> showError(skuEvent.error)
                    is NotLoggedIn -> navigateToLogin {
                        // The favorite that could not be added is added again once login
                        // completes, through the handler keyed by its SKU id.
                        torraNoHandler.handleAction(
                            skuEvent.skuId,
                            AddTorraNo(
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
                    is TorraNoUpdate -> updateFavorite(skuEvent.skuId, skuEvent.favorite, false)
                }
            }
        })
    }

    /**
     * Called for every value of the sizes view model, with null arriving as an empty list. The
     * presenter updates the page, and the field keeps the list for the size picker.
     */
    private fun applySelectedSizes(selectedSizes: List<Size>) {
        presenter.onSizesSelected(selectedSizes)
        this.selectedSizes = selectedSizes
    }

    private fun onAddReviewClickHandler() {
        onAddReviewClick()
    }

    /**
     * Called from onClick when a row view's tag is a Sku. The click is logged with the sku's
     * params, an image-driven sku also logs a sponsored click with the currency, and then the
     * sku's own action is dispatched.
     */
    private fun onRecommendedSkuClicked(sku: Sku) {
        analyticsTracker.logEvent(
            "sku_previews_recommendation_click",
            bundleOf { putSkuParams(sku, it) }
        )
        if (sku.isImageDriven) {
            analyticsTracker.logSponsoredClick(currency.abbreviation.value, sku)
        }
        dispatch(agent, sku.action)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun keepAppBarState(state: BottomAppBarState, current: BottomAppBarState): BottomAppBarState {
        return state
    }

    /**
     * Applies the change to the matching sku in the view model's recommendations.
     */
    private fun updateRecommendationSku(skuId: Long, updateBlock: AbstractSku.() -> Unit) {
        skuViewModel.updateSkuInRecommendations(skuId, updateBlock)
    }

    // Marks a recommended sku as favorite when a favorite is given, else clears it.
    private fun AbstractSku.applyFavorite(favorite: Favorite?) {
        this.favorite = favorite
        isFavorited = favorite != null
    }

    /**
     * The three observers below differ only in which piece is fresh. Each one re-renders with that
     * piece plus the view model's current others, using an empty previews object or media list
     * when one is missing.
     */
    private fun updatePreviews(skuMedia: List<Media>) {
        renderSkuScreen(skuViewModel.getPreviews() ?: SkuPreviews(), skuMedia, skuViewModel.getRecommendations())
    }

    private fun onRecommendationsLoaded(skuRecommendations: List<SkuRecommendations>) {
        renderSkuScreen(skuViewModel.getPreviews() ?: SkuPreviews(), skuViewModel.getMedia() ?: emptyList(), skuRecommendations)
    }

    private fun onPreviewsLoaded(skuPreviews: SkuPreviews) {
        renderSkuScreen(skuPreviews, skuViewModel.getMedia() ?: emptyList(), skuViewModel.getRecommendations())
        // Also refreshes availableSizes and selectedSizes from the sku's size chart.
        updateSizeChart()
    }

    private fun onSectionLinkClicked(sectionLinkItem: SectionLinkItem) {
        // Logs the section link tap and posts its screen to handleScreen.
        screenAnalytics.trackSectionLinkClick(skuViewModel.requireSku(), sectionLinkItem)
        screenViewModel.postScreen(sectionLinkItem.screen)
    }

    /**
     * Saves the list position under the key that initSkuViews restores. The cast holds because the
     * GridLayoutManager set there is a LinearLayoutManager.
     */
    private fun saveLayoutState(): Bundle {
        val layoutManager = binding.skuSectionList.layoutManager as LinearLayoutManager
        val stateBuilder = bundleOf { b ->
            b.put("data_state_list_layout_manager", layoutManager.onSaveInstanceState())
        }
        return stateBuilder
    }

    /**
     * Replaces the first bought-together container row in the adapter data, so the list must hold
     * one. Callers then notify the changed position.
     */
    private fun replaceBoughtTogetherItem(item: BoughtTogetherSkuContainerItem) {
        val adapter = binding.skuSectionList.adapter as BaseAdapterDelegateRecyclerViewAdapter<SkuListItem>
        val position = adapter.data.indexOfFirst { it is BoughtTogetherSkuContainerItem }
        adapter.setItem(position, item)
    }

    /**
     * Rebuilds the page from the sku, the stored sections, the given pieces and the current sizes;
     * requires a loaded sku. getScreenTitle names the screens that the presenter asks about.
     */
    private fun renderSkuScreen(
        skuPreviews: SkuPreviews,
        skuMedia: List<Media>,
        skuRecommendations: List<SkuRecommendations>?
    ) {
        val sizes = sizesViewModel.getSelectedSizes().value
        presenter.showSku(skuViewModel.requireSku(), skuViewModel.getContentSections(), skuPreviews, skuMedia, skuRecommendations, sizes) { screen ->
            getScreenTitle(screen)
        }
    }

    /**
     * Only the add-review and price-history screens have titles; every other screen gets an empty
     * string.
     */
    private fun getScreenTitle(screen: SkuVerticalScreen): String {
        return when (screen) {
            AddReviewScreen -> getString(R.string.sku_reviews_add_new)
            PriceHistoryScreen -> getString(R.string.sku_tab_title_price_history)
            else -> ""
        }
    }

    /**
     * The tag must be a ShopService, or nothing happens. The icon follows dark mode. The sheet
     * goes on the activity's fragment manager, so without an activity the method returns without
     * showing it.
     */
    private fun onShopServiceClicked(view: View) {
        val shopService = view.getTag() as? ShopService ?: return
        val image = if (AppUtils.isDarkMode(context)) shopService.darkIcon else shopService.lightIcon
        TextBottomSheetFragment.newInstance(
            TextContentBottomSheetDetails(
                TextContentBottomSheetDetails.IconHeader(image),
                TextContentBottomSheetDetails.ContentWithLinksWrapper(shopService.description)
            )
        ).show(activity?.supportFragmentManager ?: return, "")
    }

    private fun isCartStickyEnabled(): Boolean {
        return cartStickyEnabledLazy.value
    }

    /**
     * Route actions from media rows go through performAction. The delegate shares the favorites
     * proxy and uses the gallery config read at first use.
     */
    private fun createMediaAdapter(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?
    ): AdapterDelegate<SkuListItem> = SkuMediaAdapterDelegate(context, inflater, listener!!, SkuInComparisonsFunction(presenter), galleryConfig, torraNoHandler) { onRouteAction(it) }

    private fun createBannerAdapter(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?
    ): BaseAdapterDelegate<SkuListItem> {
        // Banner taps dispatch their action straight to the agent, without the intent hook that
        // performAction adds.
        return BannerAdapterDelegate(context, inflater, listener!!) { action ->
            dispatch(agent, action)
        }
    }

    private fun createPreviewsAdapter(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?
    ): AdapterDelegate<SkuListItem> {
        // Variation rows take no click listener. Their three callbacks open a variant, the
        // variation modal or the explanation sheet.
        return SkuVariationAdapterDelegate(
            context,
            inflater,
            currency,
            ::applyVariantSelection,
            ::selectSkuVariation,
            ::applyVariation
        )
    }

    private fun createHeaderAdapter(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener?
    ): AdapterDelegate<SkuListItem> {
        // Links inside the details row open as GoToUrl actions through performAction.
        return SectionDetailsAdapterDelegate(context, inflater, listener!!) { url -> onUrlClicked(url) }
    }

    // Analytics parameters that describe the sku of this screen.
    private fun putSkuParams(sku: Sku, b: BundleBuilder): BundleBuilder {
        return b.put("item_id", sku.baseObjectId)
            .put("item_name", sku.name)
            .put("screen_name", "sku/singleSku")
    }

    /**
     * Registered in onCreate on the child fragment manager, which outlives the view, so the
     * listener stays for the fragment's whole life.
     */
    private fun observeBackStack() {
        childFragmentManager.addOnBackStackChangedListener(::onBackStackChanged)
    }

    private fun onAddToCartResult(result: StackBottomSheetViewModel.SheetDismissEvent) {
        // A sheet that was not dismissed, or one with no source, leaves the cart state unchanged.
        if (result.dismissed && result.source != null) {
            skuViewModel.cartState.handleAction(result.source, ReRenderedButton)
        }
    }

    private fun onUrlClicked(url: String) {
        performAction(GoToUrl(url))
    }

    private fun setToolbarTitle(title: String) {
        // Does nothing when the page has no dynamic header.
        if (!isCartStickyEnabled()) return
        alertState.value = DynamicHeaderState.fromTitle(title)
    }

    /**
     * Builds the filters sent to the product cards screen: the applied filter ids as strings, the
     * selected sizes, and their names. Applied ids [5, 9] become ["5", "9"].
     */
    private fun getAppliedFilters(): Applied = Applied().apply {
        this.binaryFilters = presenter.currentFiltersSnapshot().appliedFilterIds().map { it.toString() }.toMutableList()
        this.selectedSizes = sizesViewModel.getSelectedSizes().value
        this.sizes = skuViewModel.getSku().selectedSizeNames(sizesViewModel.getSelectedSizes().value)
    }

    // With no child fragments left, the dynamic header is restored or full screen mode is left;
    // otherwise the header shows the top child fragment's title.
    private fun onBackStackChanged() {
        if (this@SkuVerticalFragment.getChildFragmentManager().getBackStackEntryCount() == 0) {
            if (isCartStickyEnabled()) {
                dynamicHeaderViewModel.handle(DynamicHeaderAction.RequestCurrentState)
            } else {
                navigator.publishEvent(ScreenEvent.ShowFullScreen())
            }
        } else if (isCartStickyEnabled()) {
            setToolbarTitle(currentChildFragment().screenTitle)
        }
    }

    private fun updateOptionsMenu() {
        setHasOptionsMenu(skuViewModel.hasContent())
    }

    /**
     * The add cart button mode extra carries whether the presenter has an international promo. Url
     * params are added only when given.
     */
    private fun buildProductCardsIntent(loopbackUrlParams: LoopbackUrlParams?): Intent {
        val intent = Intent(requireActivity(), ProductCardsActivity::class.java)
            .putExtra("abstract_sku", skuViewModel.getSku())
            .putExtra("applied_filters", getAppliedFilters())
            .putExtra("open_as_modal", true)
            .putExtra("vallarel.sku.add_cart_button_mode", presenter.hasInternationalPromo())
        if (loopbackUrlParams != null) {
            intent.putExtra("url_params", loopbackUrlParams)
        }
        return intent
    }

    private fun onRouteAction(routeKey: Action) {
        performAction(routeKey)
    }

    /**
     * False when there are no arguments or the key is absent. The dynamic header, the sticky cart,
     * the search bar and the header title all depend on this value.
     */
    private fun readHasDynamicHeader(): Boolean =
        arguments?.getBoolean("has_dynamic_header", false) ?: false

    /**
     * A bargain sheet result flags the page for a reload through the comparison flag.
     */
    private fun onRefreshRequested(requestKey: String, bundle: Bundle) {
        skuViewModel.setComparisonFlag(true)
    }

    private fun forwardActionToPresenter(action: Action) {
        presenter.dispatchAction(action)
    }

    /**
     * True when the visible range is unknown or the screen is not resumed. A range from -1,
     * RecyclerView's NO_POSITION, to 4 is skipped, and so is 0 to 4 while the screen is paused.
     */
    private fun shouldSkipRowTracking(firstVisibleRow: Int, lastVisibleRow: Int): Boolean =
        firstVisibleRow == -1 || lastVisibleRow == -1 || lifecycle.currentState != Lifecycle.State.RESUMED

    private fun readCurrency(): Currency =
        applicationConfigurationLocalDataSource.applicationConfiguration.currency

    // Falls back to false when the back stack can't be read.
    private fun hasChildFragments(): Boolean {
        if (!isAdded) return false
        return runCatching { childFragmentManager.backStackEntryCount > 0 }.getOrDefault(false)
    }

    private fun onReloadRequested(requestKey: String, bundle: Bundle) {
        skuViewModel.setComparisonFlag(true)
    }

    /**
     * Records a favorite change in the result intent and refreshes the media rows. The first
     * change always marks the list for update and, if the activity was started for a result,
     * records its action under the sku id. Later changes are recorded only when shouldNotify is
     * true, and a later record for the same id overwrites the earlier one. RESULT_OK is set every
     * time. For example, two TorraNoUpdate events record only the first, and a TorraNoAddition
     * after them is recorded too.
     */
    private fun notifyFavoriteChanged(id: Long, favorite: Favorite?, shouldNotify: Boolean) {
        val listUpdateNeeded = intent.getBooleanExtra("list_update_needed", false)
        if (!listUpdateNeeded) intent.putExtra("list_update_needed", true)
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
        // Only the page's own sku shows its favorite state on the media rows. Those rows get a
        // FAVORITE payload so that only that part rebinds. Requires a loaded sku.
        if (id == skuViewModel.requireSku().baseObjectId) {
            val delegate = binding.skuSectionList.adapter as? BaseAdapterDelegateRecyclerViewAdapter<SkuListItem>
            delegate?.let {
                it.data.withIndex().filter { e -> e.value is MediaItem }.map { e -> e.index }
                    .let { itemIndexes ->
                        itemIndexes.forEach { position ->
                            it.notifyItemChanged(position, SkuMediaAdapterDelegate.MediaPayload.FAVORITE)
                        }
                    }
            }
        }
    }

    /**
     * The buy-now action from the sizes sheet goes through handleAction, so a one-click buy runs
     * as a coroutine.
     */
    private fun onBuyNowResult(requestKey: String, result: Bundle) {
        ParcelableBundles.getParcelable(result, "sku-sizes-buy-now-action", Action::class.java)
            ?.let { handleAction(it) }
    }

    /**
     * -1 when not given.
     */
    private fun getSelectedProductId(): Long =
        arguments?.getLong("selected_product_id", -1L) ?: -1L

    private fun setDialogState(data: VariationExplanationData?) {
        variationExplanationState.value = data
    }

    /**
     * Leaves both fields unchanged when there is no sku or no size chart. Otherwise it refreshes
     * the chart's sizes and the current selection.
     */
    private fun updateSizeChart() {
        val sku: Sku? = skuViewModel.getSku()
        if (sku == null) return
        val sizeChart: SizeChart? = sku.sizeChart
        if (sizeChart == null) return
        availableSizes = sizeChart.sizes.sizes
        selectedSizes = sizesViewModel.getSelectedSizes().value
    }

    private fun openComments(commentId: Long) {
        // Added on top of the page, so the comments list below stays in place.
        trackScreen("sku/comments/details")
        showChildFragment(CommentsDetailFragment.create(commentId), true)
    }

    /**
     * Called in onCreate right after the dispatcher is created. The configuration lambda runs with
     * the ScreenConfiguration as its receiver.
     */
    private fun registerScreens() {
        agent.registerScreenConfiguration { configureScreen(this) }
    }


    private fun configureScreen(configuration: ScreenConfiguration) {
        // The interceptor reads the host's bottom bar state each time it runs, not once here, so
        // it always sees the current state. The host must implement BottomAppBarOwner.
        configuration.installBottomAppBarStateInterceptor {
            getBottomAppBarController().viewModel.stateFlow.value
        }
    }

    private fun setupObservers(savedInstanceState: Bundle?) {
        // This LiveData observer follows the fragment's lifecycle, not the view's, so selections
        // are applied even while no view exists.
        sizesViewModel.getSelectedSizes().observe(this) { selectedSizes ->
            applySelectedSizes(selectedSizes ?: emptyList())
        }

        // Sizes passed in by the caller are only applied on the first creation
        if (savedInstanceState == null) {
            val selectedSizes = arguments?.getParcelableArrayList<Size>("selected_sizes")
            if (selectedSizes != null && !selectedSizes.isEmpty()) {
                sizesViewModel.selectSizes(selectedSizes)
            }
        }
    }

    /**
     * Clears the selected comment id to -1 so that the list opens with no comment selected, then
     * replaces the current child screen.
     */
    private fun openComments() {
        trackScreen("sku/comments")
        commentsViewModel.selectedCommentId = -1L
        showChildFragment(CommentsFragment.create())
    }

    @JvmName("readGalleryConfig")
    private fun getGalleryConfig(): GalleryConfig? {
        return skuViewModel.getSku()?.screenLayout?.galleryConfig
    }

    private fun launchCommentCreate(
        action: CommentActionType,
        headerMessage: String,
        tooltip: TooltipData?,
        skuId: Long
    ) {
        commentCreateLauncher.launch(CommentCreateInput(action, headerMessage, tooltip, skuId))
    }

    /**
     * Both modes put the transaction on the child back stack, so back pops the screen and
     * onBackStackChanged runs. Add keeps the fragment below in place, while replace removes its
     * view.
     */
    private fun showChildFragment(fragment: Fragment, shouldAdd: Boolean = false) {
        childFragmentManager.beginTransaction().apply {
            if (shouldAdd) {
                add(R.id.fragment_container, fragment)
            } else {
                replace(R.id.fragment_container, fragment)
            }
            addToBackStack(null)
            commit()
        }
    }

    private fun trackReviewEditorResult(resultCode: Int) {
        // Any result other than RESULT_OK counts as cancelled. The sku id is logged, so a loaded
        // sku is required.
        val event = if (resultCode == Activity.RESULT_OK) {
            "review_editor/completed"
        } else {
            "review_editor/cancelled"
        }
        analyticsLogger.logAction(screenName, event, skuViewModel.requireSku().baseObjectId.toString())
    }

    private fun trackMyReviewCreate(isLoggedIn: Boolean) {
        analyticsLogger.logAction(screenName, "my_review/create", isLoggedIn.toString())
    }

    private fun onDeliverySlots(terms: List<DeliverySlotTerm>) {
        showDeliverySlotTerms(terms)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    private fun setupVariationExplanationBottomSheet() {
        // The sheet is composed only while variationExplanationState is non-null. Dismissing it
        // sets the state to null, which removes it.
        binding.composeExplanationSheetHost.setThemedContent {
            val explanation = variationExplanationState.value
            if (explanation != null) {
                val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                VariationExplanationBottomSheet(
                    sheetState,
                    AppTheme.shapes.bottomSheet,
                    AppTheme.colors.background.surface.primary,
                    explanation.title,
                    explanation.explanation,
                    { setDialogState(null) }
                )
            }
        }
    }

    /**
     * Logged on every resume. Before a sku is loaded, the event carries no params.
     */
    private fun trackSingleSkuLoaded() {
        analyticsTracker.track(
            "single_sku_loaded",
            if (skuViewModel.hasSku()) {
                val sku = skuViewModel.requireSku()
                bundleOf { b ->
                    b.put("item_id", sku.baseObjectId)
                        .put("item_name", sku.name)
                        .put("family_id", sku.category.id)
                }
            } else {
                null
            }
        )
    }

    /**
     * Retrying loads the page again from its arguments.
     */
    private fun onRetry() {
        loadData()
    }

    private fun readSkuContext(): SkuContext? {
        return arguments?.getParcelable("sku_context")
    }

    /**
     * Shown on the activity's fragment manager with the sku and its current favorite.
     */
    private fun showPriceAlert() {
        PriceAlertDialog
            .newInstance(skuViewModel.requireSku(), skuViewModel.requireSku().favorite)
            .show(requireActivity().supportFragmentManager, "fragment_price_alert")
    }

    private fun trackShareClick() {
        analyticsTracker.trackAction(
            screenName,
            "share/click",
            skuViewModel.getSku()?.baseObjectId?.toString() ?: ""
        )
    }

    private fun openReviewImages(userReviewImages: List<UserReviewImage>) {
        showChildFragment(ReviewImagesFragment.newInstance(userReviewImages))
    }

    /**
     * The returned callback logs a completed share with the shared media name, or an empty string
     * when null, and the sku id. A sku must be loaded by the time it runs.
     */
    private fun createShareHandler(): (String?) -> Unit {
        return { sharedMedia ->
            analyticsTracker.trackEvent(
                AnalyticsEvent(
                    "share_click",
                    "sku",
                    "share/completed",
                    sharedMedia ?: "",
                    skuViewModel.requireSku().baseObjectId
                ),
                bundleOf { b -> b.put("shared_media", sharedMedia ?: "") }
            )
        }
    }

    private fun startActionIntent(action: Action, intent: Intent) {
        // Home routes are marked as coming from the sku page before the intent starts.
        if (action is GoToHome) {
            intent.putExtra("home_navigation_from", "sku")
        }
        startActivity(intent)
    }

    private fun openReviewEditor(reviewId: Long? = null) {
        showChildFragment(SkuReviewsFragment.newInstance(skuViewModel.requireSku(), reviewId))
    }

    /**
     * Prefers an explicit abstract_sku_id, ignoring the -1 default, then the id of a parcelled
     * abstract_sku, else -1. Arguments with id 42 give 42; arguments with only a sku of id 7 give
     * 7; arguments with neither give -1.
     */
    private fun getAbstractSkuId(): Long {
        arguments?.getLong("abstract_sku_id", -1L)?.takeIf { it != -1L }?.let {
            return it
        }
        arguments?.getParcelable<Sku>("abstract_sku")?.baseObjectId?.let {
            return it
        }
        return -1L
    }

    private fun openCommentCreate(action: CommentActionType, headerMessage: String, tooltip: TooltipData?) {
        // The comments view model gets the sku id, and the screen is logged, before any login, so
        // both are in place even when login comes first.
        val skuId = skuViewModel.requireSku().baseObjectId
        commentsViewModel.setSkuId(skuId)
        trackScreen("sku/comments/create")

        if (!session.isLoggedIn()) {
            // After login a plain question is created instead of the requested action
            navigateToLogin {
                trackScreen("sku/comments/create")
                launchCommentCreate(CommentActionType.AddQuestion, "", null, skuId)
            }
            return
        }
        launchCommentCreate(action, headerMessage, tooltip, skuId)
    }

    /**
     * Sets up the section list once per view. The span count comes from
     * getRecommendationColumnCount, and any list position passed in the arguments is restored
     * before the manager is attached.
     */
    private fun initSkuViews() {
        // Throws when there is no view, so this method can only run from onViewCreated onwards.
        requireView()
        val spanCount = getRecommendationColumnCount()
        val recyclerView = binding.skuSectionList
        val manager = GridLayoutManager(requireContext(), spanCount)
        manager.initialPrefetchItemCount = 3
        manager.isItemPrefetchEnabled = true
        // Restores the list position saved by the caller
        if (arguments?.containsKey("data_state_list_layout_manager") == true) {
            manager.onRestoreInstanceState(arguments?.getParcelable<Parcelable>("data_state_list_layout_manager"))
        }
        recyclerView.layoutManager = manager
        binding.skuSectionList.setHasFixedSize(true)
        binding.skuSectionList.setRecycledViewPool(recycledViewPool)
        binding.skuSectionList.applyBottomPadding(0)

        // The menu appears only once a sku is loaded; updateOptionsMenu later bases it on the
        // content sections.
        setHasOptionsMenu(skuViewModel.hasSku())

        setupVariationExplanationBottomSheet()
    }

    /** Closes the page with its result, so that the screen below refreshes for the user who just logged in. */
    private fun closeAndRefresh() {
        requireActivity().setResult(RESULT_OK, resultIntent)
        requireActivity().finish()
    }

    /**
     * A logged-out user is asked to log in and, on success, the page closes with its result
     * instead of opening the editor. A logged-in user opens the editor with request code 102,
     * which onActivityResult routes to onReviewSubmitResult.
     */
    private fun onAddReviewClick() {
        analyticsLogger.logEvent("add_review_click")
        if (!session.isLoggedIn()) {
            trackMyReviewCreate(isLoggedIn = false)
            navigateToLogin { closeAndRefresh() }
            return
        }
        val intent = Intent(requireActivity(), AbstractSkuReviewEditorActivity::class.java)
        intent.putExtra("abstract_sku", skuViewModel.requireSku())
        trackMyReviewCreate(isLoggedIn = true)
        startActivityForResult(intent, 102)
    }

    /**
     * Tells the base class whether the page has a dynamic header, as read from the arguments.
     */
    override fun hasHeader(): Boolean = readHasDynamicHeader()

    /**
     * Shows the delivery slot sheet to a logged-in user only; a logged-out user gets nothing,
     * whereas showDeliverySlotTermsModal logs in first. A picked slot sets the comparison flag,
     * which reloads the page through reloadIfNeeded.
     */
    override fun showDeliverySlotTerms(terms: List<DeliverySlotTerm>) {
        if (!session.isLoggedIn()) {
            return
        }

        ValmeTiaBottomSheet.show(childFragmentManager, terms)
        val sharedEventsViewModel: DeliverySlotEventsViewModel by activityViewModels()
        // The observer is registered once per view, so a picked event triggers one refresh.
        if (deliverySlotObserverOwner === viewLifecycleOwner) return
        deliverySlotObserverOwner = viewLifecycleOwner
        sharedEventsViewModel.observeEvent(viewLifecycleOwner) { event ->
            when (event) {
                is DeliverySlotPickedEvent -> {
                    skuViewModel.setComparisonFlag(true)
                }
            }
        }
    }

    /**
     * Makes sure the page sku has a cart handler with the presenter's button mode, then syncs
     * shelf quantities from the cart. onResume calls it every time.
     */
    override fun syncAllAddToCartButtonsWithCart() {
        if (skuViewModel.hasSku()) {
            val skuSource = SkuSource(skuViewModel.requireSku(), presenter.getShopId())
            skuViewModel.cartState.getOrCreateHandler(
                skuSource,
                presenter.addToCartButtonMode(),
                sideEffectsCollector = skuViewModel::onAddToCartSideEffect
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.syncShelfSkuQuantitiesFromCart()
        }
    }

    /**
     * Requires a loaded sku. A sku without buy box sizes opens no sheet.
     */
    override fun openSizesBottomSheet(openSizesBottomSheet: OpenSizesBottomSheet) {
        val sku = skuViewModel.requireSku()
        val skuSource = SkuSource(sku, presenter.getShopId())
        val sizes = sku.buyBox?.sizes
        if (sizes != null) {
            val selectedSizes = sizesViewModel.getSelectedSizes().value ?: emptyList()
            sizesLauncher.openSizesBottomSheet(
                skuSource,
                sizes,
                userSelectedSizes = selectedSizes,
                openSizesBottomSheet = openSizesBottomSheet
            )
        }
    }

    override fun showBottomBarItem(bottomBarItem: BottomBarItem?) {
        bottomAppBarController.updateState { state ->
            selectBottomBarItem(bottomBarItem, state)
        }
    }

    override fun onAddressPicked(message: String?, show: Boolean) {
        // A picked address reloads the page through the comparison flag.
        skuViewModel.setComparisonFlag(true)
    }

    override fun reportMetaCount(meta: Meta) {
        super<HiltSkuVerticalListFragment>.reportMetaCount(meta)
    }

    /**
     * Acts only when a sku is loaded: the list and the child container become visible with zero
     * margins, and full screen may then be requested.
     */
    override fun showContent() {
        if (skuViewModel.hasSku()) {
            with(binding) {
                val pb = skuSectionList.layoutParams as ViewGroup.MarginLayoutParams
                pb.setMargins(0, 0, 0, 0)
                skuSectionList.layoutParams = pb
                skuSectionList.isVisible = true
                fragmentContainer.isVisible = true
            }

            // Full screen is requested only when this screen is not embedded under a dynamic header and no
            // child fragment is on the back stack.
            if (!isCartStickyEnabled() && childFragmentManager.backStackEntryCount == 0) {
                navigator.publishEvent(ScreenEvent.ShowFullScreen())
            }
        }
    }

    override fun showPlusExplanations(plusExplanationsModal: PlusExplanationsModal) {
        PlusBundleExplanationsFragment.show(
            plusExplanationsModal = plusExplanationsModal,
            fragmentManager = childFragmentManager,
        )
    }

    override fun openAllMeta(meta: Meta?) {
        super.openAllMeta(meta)
    }

    override fun showDeliverySlotTermsModal(terms: List<DeliverySlotTerm>) {
        // Logs in first if needed, then lets the presenter open the delivery slot terms.
        navigateToLogin { presenter.openValmeTia(terms) }
    }

    /**
     * Order matters. The loading view is hidden, and the sku is stored before its id goes to the
     * comments view model. Only input and free-text assortments reach the gift card controller,
     * and an empty or missing group submits nothing. showContent runs last, once the sku is in
     * place.
     */
    override fun setData(data: Sku) {
        hideLoading()

        skuViewModel.setSku(data)
        commentsViewModel.setSkuId(skuViewModel.requireSku().id)

        // Only input and free-text assortments go to the sections adapter
        val assortments = data.assortmentsGroup?.assortments?.filter {
            it is InputAssortment || it is FreeTextAssortment
        }

        if (assortments?.isNotEmpty() == true) {
            assortmentsController.submit(assortments)
        }

        showContent()
    }

    override fun openLocationPicker(terms: List<Term>) {
        // The terms sheet reports back through onAddressPicked, with this fragment as its
        // listener.
        TermsBottomSheet.show(childFragmentManager, this, terms, presenter.getShopId())
    }

    /**
     * Loads the page from the arguments and the current sizes. It runs in the fragment's lifecycle
     * scope, so the load is not cancelled when only the view is destroyed.
     */
    override fun loadData() {
        lifecycleScope.launch {
            presenter.loadData(
                getAbstractSkuId(),
                readSkuContext(),
                getSelectedProductId(),
                sizesViewModel.getSelectedSizes().value ?: emptyList(),
                resources.getBoolean(R.bool.isTablet)
            )
        }
    }

    override fun showBargainInfo(info: BargainInfo?) {
        // A null info opens nothing.
        info?.let { BargainBottomSheet.show(childFragmentManager, it) }
    }

    override fun openSpecifications() {
        trackScreen("sku/specs")
        showChildFragment(SkuDescAndSpecFragment.newInstance(SpecificationsScreen))
    }

    /**
     * Pushes quantities keyed by sku id into the rows. Nothing happens while no adapter is set.
     */
    override fun updateCartQuantities(skusWithQuantities: Map<Long, CartLineQuantity?>) {
        (binding.skuSectionList.adapter as? SectionedItemAdapter<SkuListItem>)?.applyCartQuantities(skusWithQuantities)
    }

    override fun showRecommendations(recommendations: List<SkuRecommendations>) {
        // Stores the recommendations. The observer registered in onResume then passes them to
        // onRecommendationsLoaded.
        skuViewModel.setRecommendations(recommendations)
    }

    override fun showCompareLimitReached() {
        SnackbarUtils.showSnackbarWithResId(requireView(), R.string.compare_item_count_category_limit)
    }

    /**
     * Receives the complete row list for the page. The span lookup reads spans from this exact
     * list, so its positions index into the rows given here.
     */
    override fun showSkuItems(skuListItems: List<SkuListItem>) {
        (binding.skuSectionList.layoutManager as? GridLayoutManager)?.let { manager ->
            manager.spanSizeLookup = SkuSpanSizeLookup(manager.spanCount) { position -> skuListItems[position] }
        }

        // The adapter and its view-type delegates are built only on the first call. Later calls
        // diff against the current data, so the page analytics below are logged once
        // per adapter.
        if (binding.skuSectionList.adapter == null) {
            // Runs only when the adapter is first built, which needs a loaded sku. The page
            // analytics use the currency and the sku.
            val sku = skuViewModel.requireSku()
            analyticsLogger.setPage(currency.abbreviation.value, skuViewModel.requireSku())

            val cellComponents = { cellComponentsOf(sku) }

            val marginDecoration = CellDataSource(cellComponents)

            // The fragment itself is the click listener for every delegate, so tagged row views
            // come back to onClick. Each delegate factory is registered under its own view type
            // number. Delegates that act on the cart share skuViewModel.cartState and send their
            // side effects to handleAddToCartSideEffect.
            binding.skuSectionList.adapter = BaseAdapterDelegateRecyclerViewAdapter.Builder.create(requireContext(), this)
                .addDelegateFactory(-25031821) { context, inflater, listener -> SkuShelfDelegate(context, inflater, listener!!, getEventLogger(), analyticsLogger, currency, skuViewModel.cartState, ::handleAddToCartSideEffect, torraNoHandler, viewPool, ::performAction) }
                .addDelegateFactory(-25031819) { context, inflater, listener -> SectionSnapshotItemDelegate(context, inflater, ::performAction, listener!!) }
                .addDelegateFactory(-25031818) { context, inflater, _ -> PlusPromoAdapterDelegate(context, inflater, presenter::openPlusExplanations) }
                .addDelegateFactory(-25031817) { context, inflater, _ -> SectionDescriptionAdapterDelegate(context, inflater, ::onUrlClicked) }
                .addDelegateFactory(-25031816) { context, inflater, _ -> SectionBuyBoxAdapterDelegate(context, inflater, skuViewModel.cartState, ::handleAddToCartSideEffect, currency, { SkuSource(skuViewModel.requireSku(), presenter.getShopId()) }, presenter::addToCartButtonMode, ::onSectionAction) }
                .addDelegateFactory(-25031815) { context, inflater, listener -> createPreviewsAdapter(context, inflater, listener) }
                .addDelegateFactory(-25031814) { context, inflater, _ -> SectionPromoBannerDelegate(context, inflater, ::removePromoBanner, ::performAction) }
                .addDelegateFactory(-25031813) { context, inflater, listener -> createMediaAdapter(context, inflater, listener) }
                .addDelegateFactory(-25031812) { context, inflater, listener -> SectionLinkAdapterDelegate(context, inflater, listener!!) }
                .addDelegateFactory(-25031811) { context, inflater, _ -> SectionSponsorshipAdapterDelegate(context, inflater, ::onUrlClicked, ::performAction) }
                .addDelegateFactory(-25031810) { context, inflater, listener -> createHeaderAdapter(context, inflater, listener) }
                .addDelegateFactory(-25031809) { context, inflater, listener -> SkuListItemAdapterDelegate(context, inflater, listener!!, getEventLogger(), analyticsLogger, currency, marginDecoration, torraNoHandler, skuViewModel.cartState, ::handleAddToCartSideEffect, ::performAction) }
                .addDelegateFactory(-25031808) { context, inflater, listener -> createBannerAdapter(context, inflater, listener) }
                .addDelegateFactory(-25031807) { context, inflater, listener -> GoToHomePromptAdapterDelegate(context, inflater, listener!!) }
                .addDelegateFactory(-25031806) { context, inflater, _ -> BrandEntryPointAdapterDelegate(context, inflater, ::performAction, { tracking -> lifecycleScope.launch { CampaignTrackingCoroutine(this@SkuVerticalFragment, tracking).run() } }) }
                .addDelegateFactory(-25031805) { context, inflater, listener -> SectionTitleDelegate(context, inflater, listener!!) }
                .addDelegateFactory(-25031804) { context, inflater, listener -> createAssortmentsAdapter(context, inflater, listener) }
                .addDelegateFactory(-25031803) { context, inflater, listener -> SectionSizesAdapterDelegate(context, inflater, listener!!) }
                .addDelegateFactory(-25031802) { context, inflater, listener -> SpecsListDelegate(context, inflater, listener!!) }
                .addDelegateFactory(-25031801) { context, inflater, listener -> SectionsAdapterDelegate(context, inflater, listener!!, HomeAnalyticsLogger(analyticsLogger), priceFormatter, session, torraNoHandler, viewPool, {}, ::performAction) }
                .addDelegateFactory(-25031800) { context, inflater, listener -> SectionShowMoreSecondaryAdapterDelegate(context, inflater, listener!!) }
                .addDelegateFactory(-25031799) { context, inflater, listener -> SelectableBoughtTogetherAdapterDelegate(context, inflater, listener!!, skuViewModel.cartState, ::handleAddToCartSideEffect, priceFormatter) }
                .addDelegateFactory(-25031798) { context, inflater, listener -> BoughtTogetherAdapterDelegate2(context, inflater, listener!!, priceFormatter, skuViewModel.cartState, ::handleAddToCartSideEffect, ::performAction) }
                .addDelegateFactory(-25031797) { context, inflater, listener -> createRecommendationsAdapter(context, inflater, listener) }
                .addDelegateFactory(-25031796) { context, inflater, listener -> SuperTitleSectionDelegate(context, inflater, listener!!) }
                .addDelegateFactory(-25031795) { context, inflater, _ -> QuestionsDelegate(context, inflater, ::performAction) }
                .addDelegateFactory(-25031792) { context, inflater, listener -> SkeletonAdapterDelegate(context, inflater, listener!!) }
                .withData(skuListItems)
                .build()
        } else {
            // Later calls swap in the new rows and let DiffUtil notify only what changed, which
            // keeps the list position.
            val adapter = binding.skuSectionList.adapter as BaseAdapterDelegateRecyclerViewAdapter<SkuListItem>
            val oldList = adapter.data
            val diffCallback = SkuListDiffCallback(oldList, skuListItems)
            // The diff is calculated synchronously on the calling thread, so a long item list
            // costs time on the thread that calls showSkuItems.
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            // The new data must be in the adapter before the updates are dispatched, because the
            // notified positions are bound from it.
            adapter.setData(skuListItems)
            diffResult.dispatchUpdatesTo(adapter)
        }
    }

    /**
     * The adapter's current rows, or an empty list before the adapter exists.
     */
    override fun getSkuItems(): List<SkuListItem> =
        (binding.skuSectionList.adapter as? BaseAdapterDelegateRecyclerViewAdapter<SkuListItem>)?.data
            ?: emptyList()

    // The promo banner row's close button: the list is shown again without it.
    private fun removePromoBanner() {
        showSkuItems(getSkuItems().filterNot { it is SectionPromoBanner })
    }

    override fun showLanveTia(info: LanveTiaInfo) {
        LanveTiaBottomSheet.show(
            fragmentManager = childFragmentManager,
            info = info
        )
    }

    override fun showShippingContent(content: ShippingContent?) {
    }

    override fun addToCart() {
    }

    override fun share() {
        // The click is always tracked, but sharing happens only when the sku has a web uri.
        trackShareClick()
        when (val url = skuViewModel.requireSku().webUri) {
            null -> {
                // Do nothing
            }
            else -> {
                skzShare.shareUrl(url, Intent())
            }
        }
    }

    override fun animateAddToCart(image: UrlImage) {
        // Sets the image on the view model in the view's scope.
        viewLifecycleOwner.lifecycleScope.launch {
            skuViewModel.setImage(image)
        }
    }

    override fun showDescription() {
        trackScreen("sku/description")
        showChildFragment(SkuDescAndSpecFragment.newInstance(SummaryScreen))
    }

    override fun showMedia(media: List<Media>) {
        skuViewModel.setMedia(media)
    }

    override fun showComments(skuComments: SkuComments) {
        skuViewModel.setComments(skuComments)
    }

    override fun showReviews(skuReviews: SkuReviews?) {
        skuViewModel.setReviews(skuReviews = skuReviews)
    }

    override fun scrollToReview(reviewId: Long?) {
        openReviewEditor(reviewId)
    }

    override fun showProSeller(proSellerInfo: ProSellerInfo?) {
        skuViewModel.setSellerInfo(proSellerInfo)
    }

    /**
     * Opens checkout in the in-app browser activity, passing the url and the screen name to log,
     * through the custom tabs helper with default launch options.
     */
    override fun openCheckout(checkoutUrl: String) {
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

        val intent =
            Intent(context, SkzWebBrowserActivity::class.java)
                .putExtra("url_to_load", checkoutUrl)
                .putExtra("screen_to_log", "ecommerce/cart_checkout")

        customTabsHelper.launch(intent, Uri.parse(checkoutUrl), CustomTabsOptions.Default())
    }

    /**
     * The click is logged only when a sku with a name is loaded. The size guide sheet opens in
     * every case.
     */
    override fun showSizeGuide(skuId: Long) {
        val sku = skuViewModel.getSku()
        if (sku != null) {
            sku.name?.let { name ->
                analytics.logEvent("sku_size_guide_click", trackingParams { putItemParams(skuId, name, it) })
            }
        }
        SizeGuideBottomSheet.show(childFragmentManager, skuId)
    }

    override fun showGaldeDor(action: ShowGaldeDor?) {
        // A null action opens nothing. The sections sheet uses the activity's sheet stack.
        showSections(action ?: return, sheetViewModel, childFragmentManager)
    }

    override fun showPlusInfo(plusInfo: PlusInfo) {
        TextBottomSheetFragment.newInstance(
            TextContentBottomSheetDetails(
                TextContentBottomSheetDetails.TextWithIconHeader(
                    title = plusInfo.title.value,
                    icon = plusInfo.icon.getImage(requireContext().isDarkMode),
                ),
                TextContentBottomSheetDetails.ContentWrapper(plusInfo.text.value),
            ),
        ).show(activity?.supportFragmentManager ?: return, "")
    }

    override fun showInfoBottomSheet(info: InfoBottomSheetData?) {
        info?.let { InfoBottomSheet.show(childFragmentManager, it) }
    }

    /**
     * Only a page with a dynamic header has a search bar. The first call also starts collectors
     * for the header's address picker and delivery slot requests. Every call asks the header to
     * load with the arguments and the given config.
     */
    override fun showSearchBar(searchBarConfig: SearchBarConfig) {
        if (!isCartStickyEnabled()) {
            return
        }
        val params = fromBundle(requireArguments(), searchBarConfig)
        val isFirstTime = !dynamicHeaderSetup
        if (isFirstTime) {
            viewLifecycleOwner.lifecycleScope.launch {
                dynamicHeaderViewModel.observeShowAddressPicker(AddressPickerActionCollector(this@SkuVerticalFragment))
            }
            viewLifecycleOwner.lifecycleScope.launch {
                dynamicHeaderViewModel.observeShowValmeTia(ValmeTiaActionCollector(this@SkuVerticalFragment))
            }
            dynamicHeaderSetup = true
        }
        dynamicHeaderViewModel.handle(DynamicHeaderAction.LoadRequested(params))
    }

    override fun performAction(action: Action) {
        // Every action goes through the dispatcher, and when the dispatch yields an intent,
        // startActionIntent starts it.
        dispatch(agent, action) { intent -> startActionIntent(action, intent) }
    }

    override fun onPriceAlertClick() {
        // The click is always logged, with an empty id before a sku is loaded.
        analyticsLogger.track(
            AnalyticsEvent(
                "price_alert_click",
                screenName,
                "price_alert/click",
                skuViewModel.getSku()?.id?.toString().orEmpty(),
            ),
        )

        // A signed-in user goes straight to the price alert. Otherwise the user logs in first, and
        // the alert opens only once that succeeds.
        if (session.isLoggedIn()) {
            showPriceAlert()
        } else {
            navigateToLogin(::showPriceAlert)
        }
    }

    /**
     * Called by the base class to build the presenter. Each provider hands over its data source at
     * this point, and the captions and the currency formatter come from resources and the
     * configuration.
     */
    override fun createPresenter(): SkuVerticalFragmentPresenter {
        val authSession = session
        // The members injector sets the app's SdkConfig into commentsNavigator.
        val sponsorship = SponsorshipPresenterComponent(sponsorshipDataSourceProvider.get(), commentsNavigator.baseUrl)
        val snapshot = arguments?.getParcelable<FiltersSnapshot>("filters_snapshot")
        val skuComparisonDataSource = this.skuComparisonDataSource.get()
        val cartDataSource = cartDataSourceProvider.get()
        val sectionsDataSource = this.sectionsDataSource.get()
        return SkuVerticalFragmentPresenter(
            authSession,
            sponsorship,
            snapshot,
            skuDataSourceProvider.get(),
            cartDataSource,
            sectionsDataSource,
            skuComparisonDataSource,
            freeShippingCaption = getString(R.string.cart_free_shipping_cost),
            currencyFormatter = getCurrencyFormatter2(),
            addToCartCaption = NonBlankString(getString(R.string.add_to_cart_button_small_caption)),
        )
    }

    override fun showBoughtTogether(item: BoughtTogetherSkuContainerItem) {
        // After the row is replaced, a null payload makes every bought-together row rebind in
        // full.
        replaceBoughtTogetherItem(item)
        val adapter = binding.skuSectionList.adapter as? SectionedItemAdapter<SkuListItem>
        if (adapter != null) {
            adapter.data
                .withIndex()
                .filter { it.value is BoughtTogetherSkuContainerItem }
                .map { it.index }
                .forEach { adapter.notifyItemChanged(it, null) }
        }
    }

    override fun updateBoughtTogether(item: BoughtTogetherSkuContainerItem) {
        // Unlike showBoughtTogether, the SELECTION payload lets the delegate rebind only the
        // selection state.
        replaceBoughtTogetherItem(item)
        val payload = SelectableBoughtTogetherAdapterDelegate.BoughtTogetherPayload.SELECTION
        val adapter = binding.skuSectionList.adapter as? SectionedItemAdapter<SkuListItem>
        if (adapter != null) {
            adapter.data
                .withIndex()
                .filter { it.value is BoughtTogetherSkuContainerItem }
                .map { it.index }
                .forEach { adapter.notifyItemChanged(it, payload) }
        }
    }

    /**
     * A favorite change is applied in three places: the media row of that sku, the result intent
     * and media rows through notifyFavoriteChanged, and the matching recommendation. A null
     * favorite clears the state in all three.
     */
    override fun updateFavorite(
        skuId: Long,
        favorite: Favorite?,
        updatePassedIntent: Boolean,
    ) {
        val adapterListItem =
            getSkuItems()
                .filterIsInstance<MediaItem>()
                .find { it.sku.id == skuId }
        adapterListItem?.sku?.apply {
            this.favorite = favorite
            isFavorited = favorite != null
        }
        notifyFavoriteChanged(skuId, favorite, updatePassedIntent)
        updateRecommendationSku(skuId) { applyFavorite(favorite) }
    }

    override fun showBottomAppBar(state: BottomAppBarState) {
        bottomAppBarController.updateState { keepAppBarState(state, it) }
    }

    override fun showBottomNavigation(bottomNavigation: BottomNavigation?) {
        // A null navigation leaves the bar as it is.
        if (bottomNavigation == null) return
        bottomAppBarController.updateState { createGroceriesBottomAppBarState(bottomNavigation) }
    }

    override fun showPromo(promoInfo: InternationalPromoInfo) {
        InternationalPromoBottomSheets.showIfNeeded(promoInfo, childFragmentManager, appPreferences)
    }

    /**
     * Starts loading short videos for the sku and rebinds the first media row. A loaded sku is
     * required, and when there is no media row nothing is rebound.
     */
    override fun refreshMediaItem() {
        val sku = skuViewModel.requireSku()
        viewLifecycleOwner.lifecycleScope.launch { presenter.loadShortVideosIfAny(sku) }
        val adapter = binding.skuSectionList.adapter
        if (adapter is SectionedItemAdapter<*>) {
            val position = adapter.data.indexOfFirst { it is MediaItem }
            if (position == -1) return
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Each update replaces the row at its bucket index with its sections and rebinds that row.
     * Nothing happens before the adapter exists.
     */
    override fun applySectionUpdates(updates: List<SectionUpdate>) {
        val adapter = binding.skuSectionList.adapter
        if (adapter is SectionedItemAdapter<*>) {
            updates.forEach {
                (adapter as SectionedItemAdapter<SkuListItem>).setItem(it.bucketIndex, it.sections)
                adapter.notifyItemChanged(it.bucketIndex)
            }
        }
    }

    override fun setCartBadge(count: Int, withDelay: Long) {
        // Calls this package's top-level badge function in the view's scope, passing the delay and
        // the count.
        viewLifecycleOwner.lifecycleScope.launch {
            gr.vallarel.ui.sku.vertical.setCartBadge(withDelay, this@SkuVerticalFragment, count)
        }
    }

    override fun showSpecificationExplanation(specExplanation: SkuSpecificationExplanation) {
        SpecificationExplanationsSheet.show(specExplanation, childFragmentManager)
    }

    override fun navigateLoopback(loopbackUrlParams: LoopbackUrlParams) {
        startLoopback(loopbackUrlParams)
    }

    override fun refreshScreen() {
        // Logs in if needed, then reloads the whole page. A cancelled login reloads nothing.
        navigateToLogin {
            reloadIfNeeded(true)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        actionsViewModel.observeActions(viewLifecycleOwner) { action ->
            onSkuAction(action)
        }
        headerViewModel.observe(viewLifecycleOwner, ::updatePriceAlert)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only review editor results, with request code 102, are handled here.
        when (requestCode) {
            102 -> {
                onReviewSubmitResult(resultCode)
            }
        }
    }

    /**
     * Routes every click from the list rows. The tag is checked first: an Action tag opens through
     * the presenter only when it is also a RouteKey, and a Sku tag counts as a recommendation tap.
     * Any other view is matched by its id.
     */
    override fun onClick(view: View) {
        when {
            view.tag is Action -> {
                (view.tag as? RouteKey)?.let {
                    presenter.openAction(skuViewModel.requireSku(), it)
                }
            }
            view.tag is Sku -> {
                onRecommendedSkuClicked(view.tag as Sku)
            }
            else -> {
                when (view.id) {
                    R.id.advertising_badge -> {
                        val action = view.tag as? Action ?: return
                        dispatch(agent, action)
                    }
                    R.id.cell_shop_service -> {
                        onShopServiceClicked(view)
                    }
                    R.id.compare_action -> {
                        toggleCompare()
                    }
                    R.id.fbt_cell_footer_container_preview -> {
                        val item = view.tag as? BoughtTogetherSkuContainerItem ?: return
                        presenter.onAddBoughtTogetherToCart(item)
                    }
                    R.id.listing_cell_check_box -> {
                        val item: BoughtTogetherSkuItem = (view.tag as? BoughtTogetherSkuItem)
                                ?: return
                        presenter.onBoughtTogetherSkuChecked(item, (view as CheckBox).isChecked)
                    }
                    R.id.more_options_icon -> {
                        showTopActions()
                    }
                    R.id.share_action -> {
                        actionsViewModel.emitAction(ShareQuestionsSkuAction(R.string.sku_action_share, R.drawable.icn_share))
                    }
                    R.id.sku_media_preview_gallery,
                    R.id.sku_media_video_play_button -> {
                        // A media view tagged with its index opens the browser at that index; an
                        // untagged one opens at 0.
                        val selectedPosition = if (view.tag is Int) view.tag as Int
                        else 0

                        openMediaBrowser(selectedPosition)
                    }
                    R.id.sku_section_all -> {
                        onSectionHeaderClicked(view)
                    }
                    R.id.sku_section_badge_container -> {
                        // The tag must be a Badge, or the cast throws.
                        val badge = view.tag as Badge
                        Tooltip.a(context, Tooltip.Builder(1035)
                                .b(view, Tooltip.Gravity.BOTTOM)
                                .d(Tooltip.ClosePolicy().d(true, true).e(true, true), 0L)
                                .g(badge.tooltip)
                                .i(true)
                                .k(false)
                                .e(true)
                                .l(R.style.SkzWidget_TooltipLayout_Inverse)).a()
                    }
                    R.id.sku_section_more -> {
                        onShowMoreClicked(view)
                    }
                    R.id.sku_section_title -> {
                        (view.tag as? SectionLinkItem)?.let {
                            onSectionLinkClicked(it)
                        }
                    }

                    R.id.sku_shops_action -> {
                        // Opens product cards and logs the tap with the sku's id and family id, so
                        // a loaded sku is required.
                        startLoopback()
                        analyticsLogger.logEvent("sku_products_call_to_action", BundleBuilder.build {
                            addSkuTrackingParams(it)
                        })
                    }
                    R.id.sku_sizes_container,
                    R.id.sku_sizes_more_icon -> {
                        showSizePicker()
                    }
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The child fragment manager gets the factory before super.onCreate, because child
        // fragments are restored there and need it.
        fragmentFactory = FragmentFactory(this)
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
        // The dispatcher must exist before registerScreens runs and before any click or effect
        // dispatches.
        agent = agentFactory.createDispatcher()
        registerScreens()

        // The launchers are registered on the activity's registry with this fragment's lifecycle
        // during onCreate, before the fragment starts.
        cartLauncher = requireActivity().activityResultRegistry.registerContract(lifecycle, ActivityResultContracts.StartActivityForResult())
        loginLauncher = requireActivity().activityResultRegistry.registerContract(lifecycle, ActivityResultContracts.StartActivityForResult())
        mediaLauncher = requireActivity().activityResultRegistry.registerContract(lifecycle, ActivityResultContracts.StartActivityForResult())

        alertLauncher = requireActivity().activityResultRegistry.registerContract(lifecycle, ActivityResultContracts.StartActivityForResult())

        commentLauncher = requireActivity().activityResultRegistry.registerContract(lifecycle, ActivityResultContracts.StartActivityForResult())
        // The comment creation result arrives through onCommentCreateResult.
        commentCreateLauncher =
                registerForActivityResult(CommentCreateContract()) {
                    onCommentCreateResult(it)
                }

        setupObservers(savedInstanceState)
        observeBackStack()

        // These observers are given the fragment rather than its view as their owner, so screen
        // posts and comment changes are handled even while no view exists.
        screenViewModel.observeScreen(this, ::handleScreen)
        commentsViewModel.observeScreens(this, ::openCommentsScreen)
        commentsViewModel.observe(this, ::reloadComments)
        skuViewModel.observeComparison(this, ::reloadIfNeeded)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sku_vertical, container, false)
    }



    override fun onPause() {
        // Unregisters the share helper that onResume creates, so each resume is paired with a
        // pause.
        super.onPause()
        applicationLogger.logFlag(SkuVerticalFragment::class.java, false)
        skzShare.unregister()
    }

    override fun onResume() {
        super.onResume()

        // Registered on each resume with the view's lifecycle owner. From then on, new previews,
        // media or recommendations re-render the page.
        skuViewModel.observePreviews(viewLifecycleOwner, ::onPreviewsLoaded)
        skuViewModel.observeMedia(viewLifecycleOwner, ::updatePreviews)
        skuViewModel.observeRecommendations(viewLifecycleOwner, ::onRecommendationsLoaded)

        applicationLogger.logFlag(SkuVerticalFragment::class.java, true)
        trackSingleSkuLoaded()

        childFragmentManager.setFragmentResultListener("plus_explanations_modal", viewLifecycleOwner) { requestKey, bundle ->
            onSubscriptionResult(requestKey, bundle)
        }
        // A new ShareHelper is built and registered with the share callback on every resume.
        skzShare = ShareHelper(requireContext(), onSharedCallback).apply { register() }
        syncAllAddToCartButtonsWithCart()
    }

    /**
     * Saves the sku, previews and sections under the keys that restoreInstanceState reads. The
     * cast assumes the view model keeps its sections in an ArrayList.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (skuViewModel.hasSku()) {
            outState.putParcelable("vallarel.sku.abstract_sku", skuViewModel.getSku())
        }
        if (skuViewModel.hasPreviews()) {
            outState.putParcelable("vallarel.sku.sku_previews", skuViewModel.getPreviews())
        }
        if (skuViewModel.hasContent()) {
            outState.putParcelableArrayList(
                "vallarel.sku.sku_sections",
                skuViewModel.getContentSections() as ArrayList<ContentSection>
            )
        }
    }


    /**
     * Builds the list, wires the fragment result keys of the child sheets, then restores or loads
     * the page.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSkuViews()

        // A dismissed add-to-cart sheet re-renders its source's button.
        sheetViewModel.dismissEvents().observe(viewLifecycleOwner) { onAddToCartResult(it) }
        childFragmentManager.setFragmentResultListener("sku.add.to.cart", viewLifecycleOwner) { requestKey, bundle ->
            onSizeSelectionResult(requestKey, bundle)
        }
        childFragmentManager.setFragmentResultListener("sku_sizes_product_redirection", viewLifecycleOwner) { requestKey, bundle ->
            onResultReloaded(requestKey, bundle)
        }
        childFragmentManager.setFragmentResultListener("tag.bargain", viewLifecycleOwner) { requestKey, bundle ->
            onRefreshRequested(requestKey, bundle)
        }
        childFragmentManager.setFragmentResultListener("tag.bargain_question", viewLifecycleOwner) { requestKey, bundle ->
            onReloadRequested(requestKey, bundle)
        }
        childFragmentManager.setFragmentResultListener("sku-sizes-buy-now-click", viewLifecycleOwner) { requestKey, bundle ->
            onBuyNowResult(requestKey, bundle)
        }

        // Resuming from saved state restores the sku instead of loading it; the impression
        // analytics, favorite snackbar and event observers below are set up in both cases.
        if (savedInstanceState != null && savedInstanceState.containsKey("vallarel.sku.abstract_sku")) {
            // Only a saved sku counts; saved state without one loads the page from scratch.
            restoreInstanceState(savedInstanceState)
        } else {
            loadData()
        }

        bottomSheet = lifecycle.createImpressionAnalytics(
            binding.root, applicationLogger,
            ticsStrategy
        )
        // Failures reported by the favorites snackbar are shown as errors.
        torraNoHandler.attachFavoriteSnackBar(binding.skuBottomSnackbarContainer, this) {
            showError(ApiException.fromMessage(it))
        }

        observeSkuEvents()
        handleAddToCartSideEffectsFromViewModel()
        observeAdditionalServices()
    }

    override fun showSearch(search: Search) {
        this.search = search
    }

    fun getSearch(): Search? = search

    /**
     * Rebinds the sizes row with the new selection. Nothing happens before the adapter exists,
     * when the list has no sizes row, or when the row already shows the same sizes. The sku must
     * have a size chart.
     */
    override fun showSizes(newlySelectedSizes: List<Size>) {
        if (binding.skuSectionList.adapter != null) {
            val adapter = binding.skuSectionList.adapter as BaseAdapterDelegateRecyclerViewAdapter<SkuListItem>
            val sections = adapter.data

            val sizeSectionIndex = sections.indexOfFirst { it is SectionSizesItem }
            if (sizeSectionIndex == -1) return

            val currentSectionItem = sections[sizeSectionIndex] as SectionSizesItem
            if (currentSectionItem.selectedSizes == newlySelectedSizes) return

            val sku = skuViewModel.requireSku()
            adapter.setItem(
                sizeSectionIndex,
                SectionSizesItem(
                    sku.sizeChart!!,
                    newlySelectedSizes
                )
            )
            adapter.notifyItemChanged(sizeSectionIndex)
        }
    }

    /**
     * Stores the sections. With shouldRedraw, the page re-renders from them and the size chart
     * fields are refreshed.
     */
    override fun showSections(skuSections: List<ContentSection>, shouldRedraw: Boolean) {
        skuViewModel.setContentSections(skuSections)
        if (shouldRedraw) {
            val previews = skuViewModel.getPreviews() ?: SkuPreviews()
            val media = skuViewModel.getMedia() ?: emptyList()
            renderSkuScreen(previews, media, skuViewModel.getRecommendations())
            updateSizeChart()
        }
    }

    override fun showPreviews(skuPreviews: SkuPreviews) {
        skuViewModel.setPreviews(skuPreviews)
    }

    override fun openWebUrl(webUrl: WebUrl) {
        onSkuUrlClicked(webUrl)
    }

    override fun openWebUrlExternal(webUrl: WebUrl) {
        // Opens the url outside the app through the custom tabs helper's browser mode.
        val uri = Uri.parse(webUrl.value)
        customTabsHelper.launch(Intent(Intent.ACTION_VIEW, uri), uri, CustomTabsOptions.OpenInBrowser())
    }

    override fun showImage(image: UrlImage) {
        lifecycleScope.launch { skuViewModel.setImage(image) }
    }

    override fun toggleCompare() {
        presenter.toggleComparison(skuViewModel.requireSku())
    }

    override fun onComparisonUpdated() {
        skuViewModel.setComparisonFlag(true)
    }

    /**
     * The reverse of hideLoading and showContent: the list is hidden while the loading view shows.
     */
    override fun showLoading() {
        binding.skuSectionList.visibility = View.GONE
        binding.loading.root.visibility =
            View.VISIBLE
    }

    /**
     * Reports the sponsorship impression only while the view model is not yet marked ready, and
     * then marks it, so repeated calls add no further impressions.
     */
    override fun showSponsorship(sponsorship: Sponsorship) {
        if (!skuViewModel.isReady()) {
            presenter.onSponsorshipImpression(sponsorship)
            skuViewModel.markReady()
        }
    }
}
