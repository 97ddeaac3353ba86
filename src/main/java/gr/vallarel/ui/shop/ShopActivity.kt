/*
 * Shows a shop's details and reviews: a Compose scaffold with a title top bar and a bottom bar
 * wraps a view-based RecyclerView. onCreate reads the shop id and restores any saved shop, ratings
 * and reviews. Once the embedded view is inflated, it either refills the list from that saved data
 * or asks the view model to open the shop. The view model's screen states drive updateShopData,
 * which binds a full shop or appends a further page of reviews. Its side effects turn list clicks
 * into storefront, map, phone or pro badge actions.
 */
package gr.vallarel.ui.shop

import activity.setThemedContent
import shop.details.ShopDetailsAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ResellerApi
import app.bottomappbar.UiDefaultBottomAppBar
import bottombar.BottomAppBarViewModelCreator
import bottombar.getBottomAppBarState
import bottombar.installBottomAppBarStateInterceptor
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.ShopBinding
import javax.inject.Provider
import app.api.ApiException
import gr.vallarel.coreui.bottomappbar.DefaultBottomAppBarState
import gr.vallarel.ui.common.bottomsheet.BottomDetails
import gr.vallarel.ui.common.bottomsheet.BottomDetailsBottomSheet
import gr.vallarel.utils.AppUtils
import app.android.extensions.sanitizeExtras
import app.ui.ActivityHandler
import app.ui.AnalyticsEvent
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import app.ui.SnackbarUtils
import app.shop2.ItemClicked
import app.shop2.ReachedEndOfLoadedReviews
import app.shop2.ShopActionHandlerFactory
import app.shop2.ActionEffect
import app.shop2.ButtonState
import app.shop2.DismissModalEffect
import app.shop2.ProBadge
import app.shop2.ShopError
import app.shop2.ShopLoaded
import app.shop2.ShopLoading
import app.shop2.ShopStorefrontClick
import app.shop2.ShowMap
import app.shop2.ShopOpened
import app.navigation.dispatch
import app.navigation.ScreenConfiguration
import scaffold.UiScaffold
import scaffold.ScaffoldContentState
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.shop.ProSellerInfo
import vallarel.sdk.domain.entities.shop.Shop
import vallarel.sdk.domain.entities.shop.ShopRatingBreakdown
import vallarel.sdk.domain.entities.shop.ShopReview
import topbar.UiTitleTopAppBar
import coreui.tools.TopAppBarDefaults
import uiutils.applyDefaultTopAppBarMargin
import coreui.tools.attachToRecyclerView

/**
 * Keeps the current shop, its rating breakdown and pro seller info in fields so click handlers,
 * the scroll listener and onSaveInstanceState can read them after a state has been handled.
 */
class ShopActivity : ShopBaseActivity() {

    /**
     * Receives errors from ShopError states via showError. Like the other lateinit fields, reading
     * it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var applicationErrorHandler: ActivityHandler

    lateinit var defaultBottomAppBarViewModelFactory: BottomAppBarViewModelCreator

    /**
     * Records the shop's start time through logStartTime whenever a shop is bound.
     */
    lateinit var applicationLogger: EventLogger

    /**
     * Reports phone failures in dialPhone; it is a separate field from applicationErrorHandler,
     * though both share one type.
     */
    lateinit var appErrorHandler: ActivityHandler

    lateinit var uiDispatcherProvider: Provider<ResellerApi>

    /**
     * Logs the click events from the companion object and is also handed to the adapter.
     */
    lateinit var analyticsLogger: AnalyticsLogger

    private lateinit var binding: ShopBinding

    private lateinit var shopAdapter: ShopDetailsAdapter

    /**
     * Written to the saved bundle; set to an empty list when a loaded state has no breakdown.
     */
    private lateinit var shopRatingBreakdown: List<ShopRatingBreakdown>

    /**
     * Set from the saved bundle or from a loaded state that carries a shop; openStorefront,
     * openLocations and the scroll listener read it and throw if it is still unset.
     */
    private lateinit var shop: Shop

    /**
     * Not written to the saved bundle, and null until a loaded state supplies pro seller info;
     * while null, the pro badge click only logs.
     */
    private var proSellerInfo: ProSellerInfo? = null

    /**
     * Lets only one page request go out while the list stays past the threshold; a scroll that
     * lands below the threshold clears it.
     */
    private var isLoadingMore = false

    /**
     * Starts true and is cleared at the end of the first onScrolled call, so that first call never
     * requests a page.
     */
    private var hasMorePages = true
    private lateinit var loadingProgressBar: ProgressBar

    /**
     * Exposed as a plain Java field; recomputed from the shop's pickup point characteristic on
     * each full bind.
     */
    @JvmField
    var hasLocations: Boolean = false
    private val viewModel by viewModels<ShopActionHandlerFactory>()
    /**
     * Created on first access, with the back button enabled and seeded with the bottom bar state
     * stored under routeKey when there is one.
     */
    private val bottomAppBarViewModel by lazy {
        val scopedBottomBarState = routeKey?.getBottomAppBarState()
        defaultBottomAppBarViewModelFactory.create(
            activity = this,
            enableBackButton = true,
            previousBottomAppBarState = scopedBottomBarState
        ).value
    }

    override fun ScreenConfiguration.onConfigureScreen() {
        // The interceptor gets a lambda, so each call reads the bottom bar's current value rather
        // than the value at configuration time.
        installBottomAppBarStateInterceptor { bottomAppBarViewModel.stateFlow.value }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 marks a missing id: the screen then shows a generic error snackbar and returns, so no
        // content is set and no observers start.
        val shopId = intent.getLongExtra("shop_id", -1)
        if (shopId == -1L) {
            SnackbarUtils.showSnackbarWithResId(requireViewById<View>(android.R.id.content), R.string.error_generic)
            return
        }

        // Stays null on a first launch; together with a restored shop, it decides which branch the
        // view callback takes.
        var data: ArrayList<ShopReview>? = null
        if (savedInstanceState != null) {
            data = BundleCompat.getParcelableArrayList(savedInstanceState, REVIEWS_DATA, ShopReview::class.java)
            val savedRatingBreakdown = BundleCompat.getParcelableArrayList(
                savedInstanceState,
                STATE_SHOP_RATING_BREAKDOWN,
                ShopRatingBreakdown::class.java
            )
            // A null entry leaves shopRatingBreakdown unset; onSaveInstanceState writes null when
            // the breakdown was never set.
            if (savedRatingBreakdown != null) {
                shopRatingBreakdown = savedRatingBreakdown
            }

            // The key is written only when a shop was bound, so when it is present the non-null
            // assertion holds.
            if (savedInstanceState.containsKey(STATE_SHOP)) {
                shop = BundleCompat.getParcelable(savedInstanceState, STATE_SHOP, Shop::class.java)!!
            }
        }

        setThemedContent {
            // Collecting the flow as state recomposes the scaffold whenever the bottom bar state
            // changes.
            val bottomAppBarState by bottomAppBarViewModel.stateFlow.collectAsState()
            ShopScreen(bottomAppBarState) { view, dispatcher ->
                binding = ShopBinding.bind(view)
                binding.list.applyDefaultTopAppBarMargin()
                val list = binding.list
                list.attachToRecyclerView(dispatcher)
                loadingProgressBar = binding.loadingProgressBar

                val savedReviews = data
                // Both saved reviews and a saved shop are needed to skip loading; otherwise the
                // screen starts empty and asks the view model for the shop.
                if (savedReviews != null && this::shop.isInitialized) {
                    // The restore path fills the screen from the saved bundle, then subscribes to
                    // view model states and effects.
                    updateShopData(savedReviews, proSellerInfo, shop, shopRatingBreakdown)
                    applicationLogger.logStartTime(shop.shopId)
                    observeUiState()
                    observeEvents()
                } else {
                    observeUiState()
                    observeEvents()
                    // Creates the adapter while loading is under way; a later full bind then finds
                    // it and does not create another.
                    setupRecycler()
                    viewModel.handle(ShopOpened(shopId))
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reviews are saved only once the adapter exists.
        if (this::shopAdapter.isInitialized) {
            outState.putParcelableArrayList(REVIEWS_DATA, shopAdapter.items as ArrayList<ShopReview>)
        }
        // Stores null when no breakdown was set, which onCreate treats as nothing to restore.
        outState.putParcelableArrayList(
            STATE_SHOP_RATING_BREAKDOWN,
            if (this::shopRatingBreakdown.isInitialized) ArrayList(shopRatingBreakdown) else null
        )
        if (this::shop.isInitialized) {
            outState.putParcelable(STATE_SHOP, shop)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun ShopScreen(
        bottomAppBarState: BottomAppBarState?,
        onViewReady: (view: View, dispatcher: NestedScrollDispatcher) -> Unit
    ) {
        val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
        // remember keeps one dispatcher across recompositions; the same instance goes to the
        // nestedScroll modifier and, through onViewReady, to the list.
        val nestedScrollDispatcher = remember { NestedScrollDispatcher() }
        UiScaffold(
            ScaffoldContentState.Content,
            topBar = {
                UiTitleTopAppBar(JustText(NonBlankString(stringResource(R.string.shop_title))), scrollBehavior)
            },
            scaffoldState = scrollBehavior,
            bottomBar = { UiDefaultBottomAppBar(state = bottomAppBarState as DefaultBottomAppBarState) },
            content = {
                AndroidView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .nestedScroll(scrollBehavior.nestedScrollConnection, nestedScrollDispatcher),
                    factory = { context ->
                        val itemBinding = ShopBinding.inflate(LayoutInflater.from(context))
                        val view = itemBinding.root
                        onViewReady(view, nestedScrollDispatcher)
                        view
                    },
                )
            }
        )
    }

    private fun observeUiState() {
        viewModel.collectScreenStates(lifecycle) { state ->
            when (state) {
                is ShopLoading -> showLoading()
                is ShopLoaded -> updateShopData(
                    reviewData = state.reviews,
                    proSellerInfo = state.shopExtras?.proSellerInfo,
                    shop = state.shop,
                    shopRatingBreakdown = state.ratings
                )

                is ShopError -> showError(state.error)
            }
        }
    }

    private fun observeEvents() {
        // The item carried by a DismissModalEffect picks which action runs.
        viewModel.collectSideEffects(lifecycle) { state ->
            when (state) {
                is DismissModalEffect -> state.item.dispatchNavigationItem()
            }
        }
    }

    /**
     * ActionEffect carries the phone number that gets dialled.
     */
    private fun ButtonState.dispatchNavigationItem() {
        when (this) {
            is ShopStorefrontClick -> openStorefront()
            is ShowMap -> openLocations()
            is ActionEffect -> dialPhone(number)
            is ProBadge -> showProSellerDetails()
        }
    }

    /**
     * Adapter clicks are only forwarded here; the action itself runs in dispatchNavigationItem
     * when a DismissModalEffect carrying an item is collected.
     */
    private fun onItemClicked(item: ButtonState) {
        viewModel.handle(ItemClicked(item))
    }

    private fun openLocations() {
        analyticsLogger.logEvent(MAP_CLICK_EVENT)
        // A shop without pickup points shows a "no results" snackbar. The click is logged either way.
        if (!hasLocations) {
            SnackbarUtils.showSnackbarWithResId(requireViewById<View>(android.R.id.content), R.string.error_no_results)
            return
        }
        // The shop goes in as the "shop" extra, and sanitizeExtras is applied before the intent is
        // started.
        val intent = Intent(this, ShopLocationsActivity::class.java)
        intent.putExtra("shop", shop)
        startActivity(intent.sanitizeExtras())
    }

    private fun dialPhone(phoneNumber: String) {
        analyticsLogger.logEvent(PHONE_CLICK_EVENT)
        // Without an active SIM, the dialer is not opened and the phone-unavailable error is shown
        // instead.
        if (!AppUtils.hasActiveSim(this)) {
            appErrorHandler.handle(
                this,
                ApiException.unexpectedError(getString(R.string.error_phone_functionality_unavailable))
            )
            return
        }
        // ACTION_DIAL opens the dialer with the number filled in but places no call.
        val dialIntent = Intent(
            Intent.ACTION_DIAL,
            Uri.parse(getString(R.string.telephone, phoneNumber))
        )
        try {
            startActivity(dialIntent)
        } catch (e: ActivityNotFoundException) {
            appErrorHandler.handle(
                this,
                ApiException.unexpectedError(getString(R.string.error_phone_functionality_unavailable))
            )
        }
    }

    private fun showProSellerDetails() {
        analyticsLogger.logEvent(PRO_BADGE_CLICK_EVENT)
        // Logged on every click, but the sheet, fully expanded, opens only when pro seller info
        // has been loaded.
        if (proSellerInfo != null) {
            BottomDetailsBottomSheet.show(
                supportFragmentManager,
                BottomDetails.BottomDetailsBuilder()
                    .setCheckListHeader(proSellerInfo!!.header)
                    .setCheckList(proSellerInfo!!.checkList)
                    .setHelpCenterArticleId(proSellerInfo!!.helpCenterArticleId)
                    .setFullyExpanded()
                    .build()
            )
        }
    }

    /**
     * Does nothing when the shop has no storefront or the storefront has no action.
     */
    private fun openStorefront() {
        val dispatcher = agent
        val storefront = shop.storeFront
        if (storefront != null) {
            val action = storefront.action
            if (action != null) {
                dispatch(dispatcher, action)
            }
        }
    }

    /**
     * Runs in two modes: a null shop means another page of reviews to append; a non-null shop
     * replaces the shop header, ratings and review list.
     */
    private fun updateShopData(
        reviewData: List<ShopReview>,
        proSellerInfo: ProSellerInfo?,
        shop: Shop?,
        shopRatingBreakdown: List<ShopRatingBreakdown>?
    ) {
        // Covers the restore path, where the recycler has not been set up yet; both modes need the
        // adapter.
        if (!this::shopAdapter.isInitialized) {
            setupRecycler()
        }
        if (shop == null) {
            appendReviews(reviewData)
            return
        }
        this.shop = shop
        hasLocations = shop.hasCharacteristic(Shop.Characteristic.HAS_PICKUP_POINTS)
        shopAdapter.setShop(shop)
        applicationLogger.logStartTime(shop.shopId)
        // Stored as an empty list when null, while the adapter receives the value as given.
        this.shopRatingBreakdown = shopRatingBreakdown ?: emptyList()
        shopAdapter.setRatingBreakdown(shopRatingBreakdown)
        this.proSellerInfo = proSellerInfo
        // setItems replaces the list, and notifyDataSetChanged redraws every row because the
        // header data changed too.
        shopAdapter.setItems(reviewData)
        shopAdapter.notifyDataSetChanged()
        hideLoading()
    }

    private fun setupRecycler() {
        val layoutInflater = layoutInflater
        shopAdapter = ShopDetailsAdapter(
            this,
            layoutInflater,
            ::onItemClicked,
            analyticsLogger
        )

        binding.list.let {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.adapter = shopAdapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // This is the adapter's total item count, not the visible count, so the ratio
                    // is taken over the whole list.
                    val visibleItemCount = layoutManager.itemCount
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                    // Request the next page of reviews once 70% of the list has been reached
                    if (!hasMorePages && ((lastVisibleItem + 1).toFloat() / visibleItemCount >= 0.7f) && lastVisibleItem != 0) {
                        if (!isLoadingMore) {
                            viewModel.handle(ReachedEndOfLoadedReviews(shop.shopId))
                            isLoadingMore = true
                        }
                    } else {
                        // Clearing the flag here lets the next crossing of the threshold send
                        // another request.
                        isLoadingMore = false
                    }

                    // Only the first call sees true; nothing sets the flag back afterwards.
                    if (hasMorePages)
                        hasMorePages = false
                }
            })
        }
    }

    private fun showError(skError: ApiException) {
        // The spinner is hidden before the error is handed on, so it does not stay visible.
        hideLoading()
        applicationErrorHandler.handle(this, skError)
    }

    private fun appendReviews(reviewData: List<ShopReview>) {
        // Example: with 20 rows shown and 10 new reviews, rows 20 to 29 are reported as inserted,
        // so only they are bound.
        val insertStart = shopAdapter.itemCount
        shopAdapter.addItems(reviewData)
        shopAdapter.notifyItemRangeInserted(insertStart, reviewData.size)
        hideLoading()
    }

    private fun showLoading() {
        loadingProgressBar.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        loadingProgressBar.visibility = View.GONE
    }

    companion object {
        /**
         * Bundle keys shared by onSaveInstanceState and onCreate; each write and read must use the
         * same key.
         */
        private const val REVIEWS_DATA = "vallarel.shop.reviews.data"
        private const val STATE_SHOP_RATING_BREAKDOWN = "vallarel.shop.reviews.shop.ratings.breakdown"
        private const val STATE_SHOP = "vallarel.shop.reviews.shop"

        /**
         * Click events logged by dialPhone, openLocations and showProSellerDetails respectively.
         */
        private val PHONE_CLICK_EVENT = AnalyticsEvent("phone_click", "shop", "phone/click", "")
        private val MAP_CLICK_EVENT = AnalyticsEvent("map_click", "shop", "map/click", "")
        private val PRO_BADGE_CLICK_EVENT =
            AnalyticsEvent("pro_badge_click", "shop", "pro/click", "")
    }
}
