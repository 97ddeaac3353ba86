/*
 * Shows a Compose orders screen for tabs passed in the launching intent and wires add-to-cart,
 * session and bottom app bar helpers into it. Helpers are built lazily from injected sources on
 * first use, and some share instances: the cart proxy feeds both the screen parameters and the SKU
 * details handler, and one FragmentFactory backs both sheet launchers. Add-to-cart side effects
 * raised by the screen come back through handleAddToCartSideEffect, which fetches details, opens
 * size or contact-lens sheets, logs analytics, shows errors or animates the cart badge. Screen
 * configuration registers the info bottom sheet action and a bottom app bar state interceptor.
 */
package gr.vallarel.ui.account

import activity.LocalActionHandler
import activity.setThemedContent
import addtocart2.AddToCartProxy
import app.analytics.TicsRepository
import android.os.Bundle
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import api.CartApi
import api.SkuApi
import api.UserApi
import badge.BadgeListener
import app.bottomappbar.BottomAppBarViewModel
import bottombar.BottomAppBarViewModelCreator
import bottombar.getBottomAppBarState
import bottombar.installBottomAppBarStateInterceptor
import info.bottomsheet.InfoBottomSheet
import app.addtocart.handlers.AddToCartTracker
import app.addtocart.handlers.ContactLensesNavigator
import app.addtocart.handlers.SizesAddToCartLauncher
import app.addtocart.handlers.SkuCartDetailsHandler
import app.cartrepo.CartRepositoryImpl
import ecommerce.delegates.HorizontalSectionParams
import torrano.TorraNoProxy
import factory.FragmentFactory
import app.addtocart.AddToCartSideEffect
import app.addtocart.CartChangeType
import app.addtocart.CartChanged
import app.addtocart.RequestAssortmentsFilling
import app.addtocart.RequestSizeSelection
import app.addtocart.RequestSkuCartDetails
import app.addtocart.SendAnalyticsEvent
import gr.vallarel.addtocart.mvi.ShowError
import gr.vallarel.ui.home.HomeAnalyticsLogger
import gr.vallarel.utils.PriceFormatter
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import app.navigation.ScreenConfiguration
import app.api.AuthSession
import app.api.ApiException
import vallarel.sdk.action.OpenInfoBottomSheet
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.domain.entities.order.OrdersTab
import app.ui.ActivityHandler
import app.ui.AnalyticsLogger
import app.ui.RemoteConfig

class OrdersActivity : BaseOrdersActivity() {

  @Inject
  lateinit var session: AuthSession

  @Inject
  lateinit var appErrorHandler: ActivityHandler

  @Inject
  lateinit var badgeManager: BadgeListener

  @Inject
  lateinit var analyticsLogger: AnalyticsLogger

  @Inject
  lateinit var contentSectionAnalyticsLogger: HomeAnalyticsLogger

  @Inject
  lateinit var remoteConfig: RemoteConfig

  @Inject
  lateinit var cartDataSource: Provider<CartApi>

  @Inject
  lateinit var skuDataSource: Provider<SkuApi>

  @Inject
  lateinit var ticsRepository: TicsRepository

  @Inject
  lateinit var userDataSource: UserApi

  @Inject
  lateinit var adapterCellDataProvider: PriceFormatter

  @Inject
  lateinit var defaultBottomAppBarViewModelFactory: BottomAppBarViewModelCreator

  /**
   * One FragmentFactory instance, shared by fragmentNavigator and sectionViewModel.
   */
  private val navigator by lazy { createNavigator() }

  /**
   * The same proxy instance reaches both the composed screen parameters and skuViewModel, so both
   * act on one cart state.
   */
  private val cartViewModel by lazy { createCartViewModel() }

  private val sessionViewModel by lazy { createSessionViewModel() }

  private val skuViewModel by lazy { createSkuViewModel() }

  private val sectionViewModel by lazy { createSectionViewModel() }

  private val analyticsHandler by lazy { createAnalyticsHandler() }

  private val fragmentNavigator by lazy { createFragmentNavigator() }

  private val bottomAppBarViewModel by lazy { createBottomAppBarViewModel() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // When the intent carries no tabs list under KEY_ORDERS_TABS, onCreate returns after super and
    // sets no content.
    val ordersTabs =
      IntentCompat.getParcelableArrayListExtra(intent, KEY_ORDERS_TABS, OrdersTab::class.java) ?: return

    setThemedContent(ordersTabs)
  }

  /**
   * The interceptor pulls bar state on demand through currentBottomAppBarState rather than
   * receiving a copy.
   */
  override fun ScreenConfiguration.onConfigureScreen() {
    register<OpenInfoBottomSheet> { action ->
      showOpenInfoBottomSheet(action)
    }
    installBottomAppBarStateInterceptor(
      stateProvider = ::currentBottomAppBarState,
    )
  }

  private fun createAnalyticsHandler() = AddToCartTracker(
    analyticsLogger = analyticsLogger,
    ticsRepository = ticsRepository,
    remoteConfig = remoteConfig,
    lifecycleOwner = this,
  )

  private fun createFragmentNavigator() = ContactLensesNavigator(
    fragmentManager = supportFragmentManager,
    fragmentFactory = navigator,
  )

  /**
   * skuDataSource.get() runs once, when this lazy value is first read; the obtained SkuApi is then
   * kept.
   */
  private fun createSkuViewModel() = SkuCartDetailsHandler(
    addToCartProxy = cartViewModel,
    skuDataSource = skuDataSource.get(),
  )

  /**
   * Work launched by the proxy runs in lifecycleScope and is therefore cancelled when the activity
   * is destroyed.
   */
  private fun createCartViewModel() = AddToCartProxy(
    scope = lifecycleScope,
    addToCartDataSource = CartRepositoryImpl(cartDataSource.get())
  )

  private fun createSectionViewModel() = SizesAddToCartLauncher(
    fragmentManager = supportFragmentManager,
    fragmentFactory = navigator,
  )

  /**
   * Back button enabled; the previous bar state comes from routeKey when present, otherwise null
   * is passed.
   */
  private fun createBottomAppBarViewModel(): BottomAppBarViewModel =
    defaultBottomAppBarViewModelFactory.create(
      activity = this,
      enableBackButton = true,
      previousBottomAppBarState = routeKey?.getBottomAppBarState(),
    ).value

  private fun createSessionViewModel() = TorraNoProxy(
    scope = lifecycleScope,
    userDataSource = userDataSource,
    session = session
  )

  private fun createNavigator(): FragmentFactory = FragmentFactory(this)

  private fun setThemedContent(ordersTabs: List<OrdersTab>) {
    setThemedContent {
      val actionHandler = LocalActionHandler.current
      // Recomposes the screen whenever the bar view model emits a new state.
      val bottomAppBarState by bottomAppBarViewModel.stateFlow.collectAsState()
      // remember keeps these parameters for the whole composition, so values such as isLoggedIn
      // are read once at first composition and not refreshed afterwards.
      val params = remember {
        HorizontalSectionParams(
          priceFormatter = adapterCellDataProvider,
          analyticsLogger = contentSectionAnalyticsLogger,
          torraNoProxy = sessionViewModel,
          addToCartProxy = cartViewModel,
          onAddToCartSideEffect = ::handleAddToCartSideEffect,
          isLoggedIn = session.isExpired(),
          onAction = actionHandler,
        )
      }
      OrdersScreen(
        list = ordersTabs,
        params = params,
        state = bottomAppBarState,
      )
    }
  }

  private fun handleAddToCartSideEffect(sideEffect: AddToCartSideEffect) {
    when (sideEffect) {
      is RequestSkuCartDetails -> {
        // Fetching runs as a coroutine in lifecycleScope; any error it reports goes through
        // showError.
        lifecycleScope.launch {
          skuViewModel.fetchCartDetails(
            source = sideEffect.source,
            onError = ::showError
          )
        }
      }

      is RequestSizeSelection -> {
        sectionViewModel.openSizesBottomSheet(
          source = sideEffect.source,
          sizes = sideEffect.sizes
        )
      }

      is RequestAssortmentsFilling -> {
        fragmentNavigator.openContactLenses(
          source = sideEffect.source,
          assortmentsGroup = sideEffect.assortmentsGroup
        )
      }

      is SendAnalyticsEvent -> {
        analyticsHandler.trackInteraction(
          source = sideEffect.source,
          type = sideEffect.type
        )
      }

      is ShowError -> {
        showError(sideEffect.skzError)
      }

      is CartChanged -> {
        // The last argument is true only for an Addition change, while the badge takes the new
        // total item count.
        badgeManager.setBadgeAnimated(
          1,
          sideEffect.totalItemsCount,
          sideEffect.changeType is CartChangeType.Addition
        )
      }
    }
  }

  private fun showOpenInfoBottomSheet(action: OpenInfoBottomSheet) {
    // Uses supportFragmentManager, so the sheet is attached to this activity rather than to a
    // child fragment.
    InfoBottomSheet.show(supportFragmentManager, action.info)
  }

  private fun currentBottomAppBarState(): BottomAppBarState =
    bottomAppBarViewModel.stateFlow.value

  /**
   * A null error is ignored, so the handler only ever receives a real ApiException.
   */
  private fun showError(skzError: ApiException?) {
    skzError?.let {
      appErrorHandler.handle(this, skzError)
    }
  }

  companion object {
    /**
     * Extra key under which the launching intent must put the OrdersTab list.
     */
    private const val KEY_ORDERS_TABS = "key_orders_tabs"
  }
}
