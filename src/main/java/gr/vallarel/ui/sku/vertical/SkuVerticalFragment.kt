package gr.vallarel.ui.sku.vertical

import addresses.AddressViewModel
import app.addresspicker.AddressPickerListener
import agents.Agent
import agents.AgentFactory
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
import bindings.viewBinding
import cart.CartViewModel
import com.niobiumlabs.android.apps.vallarel.R
import com.niobiumlabs.android.apps.vallarel.databinding.FragmentSkuVerticalBinding
import dagger.hilt.android.AndroidEntryPoint
import deeplinks.DeepLinkHandler
import delivery.DeliveryNavigator
import delivery.DeliveryViewModel
import gr.vallarel.ui.home.HomeNavigator
import gr.vallarel.ui.product.ProductViewModel
import gr.vallarel.ui.sku.comments.CommentCreateInput
import gr.vallarel.ui.sku.comments.CommentsSortingViewModel
import gr.vallarel.ui.sku.comments.SkuCommentsViewModel
import gr.vallarel.utils.LoginHelper
import gr.vallarel.utils.NumberFormatter
import gr.vallarel.utils.PriceFormatter
import gr.vallarel.utils.ScrollHelper
import gr.vallarel.utils.SessionNotifier
import gr.vallarel.utils.analytics.ScreenTracker
import installments.InstallmentsUiState
import installments.InstallmentsViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import platform.AppInfo
import platform.AppNavigator
import platform.AppPreferences
import platform.ResultLauncher
import platform.UserSession
import pricing.PriceAlertManager
import recommendations.RecommendationsViewModel
import remoteconfig.FeatureFlags
import app.ui.RemoteConfig
import repositories.CartRepository
import repositories.ConfigurationRepository
import repositories.FavoritesRepository
import repositories.OrdersRepository
import repositories.ReviewsRepository
import repositories.SessionRepository
import repositories.ShopsRepository
import repositories.SizesRepository
import repositories.SkuRepository
import repositories.UserRepository
import routing.routeTo
import sections.SectionAdapterFactory
import sharing.ShareManager
import shops.ShopsViewModel
import sizes.SizeFilterViewModel
import vallarel.sdk.domain.entities.common.Search
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.router.GoToMediaBrowser
import vallarel.sdk.router.LoopbackUrlParams
import tooltips.TooltipController
import variations.VariationPicker

@AndroidEntryPoint
class SkuVerticalFragment :
    HiltSkuVerticalListFragment<SkuVerticalView, SkuVerticalFragmentPresenter>(),
    SkuVerticalView,
    View.OnClickListener,
    AddressPickerListener {

    companion object {
        /**
         * The bundle is attached as-is; a null bundle leaves the fragment with no arguments.
         */
        fun newInstance(arguments: Bundle?): Fragment {
            val fragment = SkuVerticalFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    @Inject
    lateinit var deepLinkHandler: DeepLinkHandler

    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var screenTracker: ScreenTracker

    @Inject
    lateinit var homeNavigator: HomeNavigator

    @Inject
    lateinit var appInfo: AppInfo

    @Inject
    lateinit var numberFormatter: NumberFormatter

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var sectionAdapterFactory: SectionAdapterFactory

    @Inject
    lateinit var skuRepository: SkuRepository

    @Inject
    lateinit var agentFactory: AgentFactory

    private lateinit var agent: Agent

    @Inject
    lateinit var reviewsRepositoryLazy: javax.inject.Provider<ReviewsRepository>

    @Inject
    lateinit var childSectionAdapterFactory: SectionAdapterFactory

    @Inject
    lateinit var cartRepositoryLazy: javax.inject.Provider<CartRepository>

    @Inject
    lateinit var userSessionLazy: javax.inject.Provider<UserSession>

    @Inject
    lateinit var favoritesRepositoryLazy: javax.inject.Provider<FavoritesRepository>

    @Inject
    lateinit var priceFormatterLazy: javax.inject.Provider<PriceFormatter>

    @Inject
    lateinit var sessionNotifier: SessionNotifier

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var shopsRepositoryLazy: javax.inject.Provider<ShopsRepository>

    @Inject
    lateinit var skuRepositoryLazy: javax.inject.Provider<SkuRepository>

    @Inject
    lateinit var priceFormatter: PriceFormatter

    @Inject
    lateinit var sizesRepositoryLazy: javax.inject.Provider<SizesRepository>

    @Inject
    lateinit var configurationRepository: ConfigurationRepository

    @Inject
    lateinit var favoritesRepository: FavoritesRepository

    @Inject
    lateinit var priceAlertManager: PriceAlertManager

    lateinit var appVersion: String

    @Inject
    lateinit var cartRepository: CartRepository

    @Inject
    lateinit var ordersRepositoryLazy: javax.inject.Provider<OrdersRepository>

    @Inject
    lateinit var sessionRepository: SessionRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var deliveryNavigator: DeliveryNavigator

    @Inject
    lateinit var shareManager: ShareManager

    private var scrollHelper: ScrollHelper? = null
    private var tooltipController: TooltipController? = null

    @Inject
    lateinit var recycledViewPool: RecyclerView.RecycledViewPool

    /**
     * Set once the sku has been loaded; it starts false for each new fragment instance.
     */
    private var hasLoadedSku = false

    private val priceAlertController by lazy { createPriceAlertController() }

    /**
     * Scoped to the activity, so the sku is shared with the other fragments of the same activity
     * and survives this fragment's recreation.
     */
    private val skuViewModel: SkuViewModel<Sku> by activityViewModels { createSkuViewModelFactory() }
    /**
     * Fragment-scoped, unlike most models here, so recommendations and product state are rebuilt
     * with each new instance of this fragment.
     */
    private val recommendationsViewModel by viewModels<RecommendationsViewModel>()
    private val productViewModel by viewModels<ProductViewModel>()
    private val variationsViewModel by activityViewModels<SkuVariationsViewModel>()
    private val cartViewModel by activityViewModels<CartViewModel>()
    private val verticalViewModel by activityViewModels<SkuVerticalViewModel>()
    private val actionsViewModel by activityViewModels<SkuActionsViewModel>()
    private val shopsViewModel by activityViewModels<ShopsViewModel>()
    private val commentsViewModel by activityViewModels<SkuCommentsViewModel>()
    private val commentsSortingViewModel by activityViewModels<CommentsSortingViewModel>()
    private val addressViewModel by activityViewModels<AddressViewModel>()
    private val deliveryViewModel by activityViewModels<DeliveryViewModel>()
    private val bottomBarViewModel by activityViewModels<SkuBottomBarViewModel>()

    private val currency by lazy { resolveCurrency() }

    private val recyclerBinder by lazy { createRecyclerBinder() }

    private val installmentsViewModel by activityViewModels<InstallmentsViewModel>()

    private val imageLoader by lazy { createImageLoader() }

    private val headerAdapter by lazy { createHeaderAdapter() }

    private val galleryAdapter by lazy { createGalleryAdapter() }

    private val priceAdapter by lazy { createPriceAdapter() }

    private val specsAdapter by lazy { createSpecsAdapter() }

    private val footerAdapter by lazy { createFooterAdapter() }

    private val itemDecoration by lazy { createItemDecoration() }

    private val sectionsController by lazy { createSectionsController() }

    private val pagerHelper by lazy { createPagerHelper() }

    private val skuListener by lazy { createSkuListener() }

    private val highlightsAdapter by lazy { createHighlightsAdapter() }

    private val shopsAdapter by lazy { createShopsAdapter() }

    private val sectionsMediator by lazy { createSectionsMediator() }

    private val reviewsAdapter by lazy { createReviewsAdapter() }

    private val onWebUrlClick: (WebUrl) -> Unit = { url -> openWebUrl(url) }

    private val binding by viewBinding(FragmentSkuVerticalBinding::bind)

    private val screenName = "sku"

    /**
     * Holds the dialog currently shown; null means no dialog is open.
     */
    private val dialogState: MutableState<Any?> = mutableStateOf(null)

    private val analyticsLogger by lazy { createAnalyticsLogger() }

    private val isTwoPane by lazy { isTwoPaneLayout() }

    /**
     * One intent is reused for the whole life of the fragment, so extras put on it earlier stay on
     * it.
     */
    private val resultIntent = Intent()

    private lateinit var loginLauncher: ResultLauncher<Intent, ActivityResult>
    private lateinit var cartLauncher: ResultLauncher<Intent, ActivityResult>
    private lateinit var checkoutLauncher: ResultLauncher<Intent, ActivityResult>
    private lateinit var addressLauncher: ResultLauncher<Intent, ActivityResult>
    private lateinit var sizesLauncher: ResultLauncher<Intent, ActivityResult>
    private lateinit var commentCreateLauncher: f.b_2<CommentCreateInput>

    private val skuClickHandler by lazy { createSkuClickHandler() }

    private val sectionsAdapter by lazy { createSectionsAdapter() }

    private val scrollTracker by lazy { createScrollTracker() }

    private val sizeFilterViewModel by activityViewModels<SizeFilterViewModel>()

    /**
     * Null means the size data has not been received yet, which is different from an empty list.
     */
    private var selectedSizes: List<Size>? = null
    private var variationPicker: VariationPicker? = null
    private var availableSizes: List<Size>? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null

    private val installmentsState = mutableStateOf(InstallmentsUiState())

    private var search: Search? = null
    private var isSkuShown = false

    private val galleryConfig by lazy { resolveGalleryConfig() }

    /**
     * Session observers are notified before the sku reloads, so they see the new session before
     * the refreshed data arrives.
     */
    private fun onSessionChanged() {
        sessionNotifier.notifyChanged()
        reloadSku()
    }

    private fun retryLoading() {
        presenter.retry()
    }

    // True only when the size filter is loaded, active and at least one size is selected.
    private fun SizeFilterViewModel.State.hasSelectedSizes(selectedSizes: List<Size>): Boolean {
        // The receiver may be any State; only a Loaded state can report isActive, so every other
        // state counts as no selection even when selectedSizes is non-empty.
        val loaded = this as? SizeFilterViewModel.Loaded
        return loaded != null && loaded.isActive && selectedSizes.isNotEmpty()
    }

    private fun navigateToLogin(onLoggedIn: () -> Unit) {
        // Tied to the view lifecycle so the login flow is cancelled if the view is destroyed while
        // it runs. requireActivity() is called inside the coroutine and throws if the fragment has
        // been detached by then.
        viewLifecycleOwner.lifecycleScope.launch {
            val loginHelper = LoginHelper(sessionRepository, userRepository)
            loginHelper.requireLogin(
                requireActivity(),
                this@SkuVerticalFragment::startActivity,
                { onLoggedIn() }
            )
        }
    }

    private fun reloadComments(shouldReload: Boolean) {
        // Callers pass whether a reload is wanted; a false value makes this a no-op.
        if (!shouldReload) {
            return
        }
        // Unlike the login flow, this uses the fragment's own lifecycle scope, so the reload keeps
        // running even after the view is destroyed.
        lifecycleScope.launch {
            // The sku context may be null when the sku has not loaded yet; the presenter receives
            // it as is.
            presenter.reloadComments(abstractSkuId, skuViewModel.sku?.skuContext)
        }
    }

    private fun AbstractSku.isPriceAlertChanged(newPriceAlertValue: Double?): Boolean {
        // A threshold only exists on a favorite, so an unfavorited sku never reports a change,
        // whatever value is passed. A null new value against a set threshold counts as a change,
        // and so does a set value against a null one.
        return isFavorited && favorite?.priceAlertThreshold != newPriceAlertValue
    }

    private fun openMediaBrowser(selectedPosition: Int) {
        eventTracker.logClick("media_click")
        // Before the sku is ready the click is still logged, but nothing is opened.
        if (skuViewModel.isReady) {
            val sku = skuViewModel.requireSku()
            // A missing media list opens the browser with no items instead of failing.
            val media = skuViewModel.media ?: emptyList()
            val mediaGalleryConfig = sku.screenLayout?.galleryConfig
            routeTo(agent, GoToMediaBrowser(media, selectedPosition, mediaGalleryConfig))
        }
    }

    private fun reloadReviews() {
        lifecycleScope.launch {
            // The tablet flag is read from resources on every call, so it follows the current
            // configuration rather than a cached value.
            presenter.reloadReviews(
                abstractSkuId,
                resources.getBoolean(
                    R.bool.isTablet
                ),
                skuViewModel.sku?.skuContext
            )
        }
    }

    private fun startLoopback(loopbackUrlParams: LoopbackUrlParams? = null) {
        val intent = buildProductCardsIntent(loopbackUrlParams)
        // The result for this launch arrives with request code 127, and any result handling has to
        // match that code.
        startActivityForResult(intent, 127)
    }

    private fun removeScrollListener() {
        // Clearing the field after removal keeps a second call from removing the same listener
        // again, and lets a new one be attached later.
        scrollListener?.let {
            binding.recyclerView.removeOnScrollListener(it)
            scrollListener = null
        }
    }
}
