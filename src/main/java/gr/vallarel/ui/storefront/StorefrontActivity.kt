/*
 * Hosts a storefront screen whose content fragment is chosen from the storefront_screen extra of
 * the launching intent. Its bottom bar follows a cached flow of BottomNavigation values. Each
 * value either keeps or replaces the current BottomNavigationScreen, attaches it to this activity
 * and the result launcher, and binds tab items. When the view model asks to open search, the
 * search screen gets the bar config. A RESULT_OK reply that carries a term then opens a leaf
 * category listing, reusing the keywords and filters of the launching intent.
 */
package gr.vallarel.ui.storefront

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import br.ActivityStorefrontBinding

import com.niobiumlabs.android.apps.vallarel.R

import fz.BottomNavigationScreen
import fz.LegacyScreen
import fz.ScreenHost
import fz.TabsScreen

import ct.ActivityLauncher

import f.StartForResultContract

import i00.StorefrontState

import gr.vallarel.common.router.StorefrontScreen
import gr.vallarel.ui.cart.CartFragment
import gr.vallarel.ui.listing.DynamicListingHeader
import gr.vallarel.ui.search.presentation.SearchBarConfig
import gr.vallarel.ui.sections.SectionsFragment
import gr.vallarel.ui.sku.vertical.SkuFragment
import gr.vallarel.utils.badgemanagement.BadgeProxy

import hh0.SearchType

import javax.inject.Inject

import kotlinx.coroutines.launch

import n70.GroceriesCategoryFragment

import r70.StorefrontEvent
import r70.StorefrontViewModel

import rs.Router

import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.listing.ListingKeyword
import vallarel.sdk.router.GoToLeafCategory
import vallarel.sdk.router.GoToSearch
import vallarel.sdk.router.LoopbackUrlParams
import vallarel.sdk.router.SearchContext

import uk.UiState

import w80.registerForActivityResultViaActivityLauncher

import xf0.CartSource

import z20.BottomNavigation
import z20.DynamicBottomBarCache

class StorefrontActivity() : BaseStorefrontActivity<Any, StorefrontState>() {

  @Inject lateinit var dynamicBottomBarCache: DynamicBottomBarCache

  @Inject lateinit var badgeProxy: BadgeProxy

  private lateinit var binding: ActivityStorefrontBinding

  /**
   * This is null until the first bottom navigation value arrives, or while that value is neither
   * Tabs nor Legacy. Calls routed through it do nothing then.
   */
  private var currentScreen: BottomNavigationScreen? = null

  override fun showsBottomNavigation(): Boolean = true

  private val viewModel by viewModels<StorefrontViewModel>()

  /**
   * It is built on first access inside showInitialFragment, which runs only on first creation, so
   * after recreation the intent is not read for a fragment again.
   */
  private val fragment by lazy { createContentFragment() }

  /**
   * It is registered during construction, before the activity starts. The same launcher is handed
   * to every bottom navigation screen through obtainScreen.
   */
  private val resultLauncher =
    registerForActivityResultViaActivityLauncher(activityResultRegistry, lifecycle, StartForResultContract())

  override fun createState(): StorefrontState = StorefrontState()

  override fun attach(
    activity: ScreenHost<*, UiState<*>>,
    launcher: ActivityLauncher<Intent, ActivityResult>,
  ) {
    // This forwards the host and launcher to the current screen and does nothing when no screen
    // exists yet.
    currentScreen?.attach(activity, launcher)
  }

  /**
   * The current screen is kept when its type matches the value, for example Legacy while a
   * LegacyScreen is shown; otherwise createScreen builds one. For any other kind, whatever screen
   * exists is kept, or null results. The kept or new screen is attached again on every call.
   */
  private fun obtainScreen(bottomNavigation: BottomNavigation): BottomNavigationScreen? =
    (currentScreen?.takeIf {
      when (bottomNavigation) {
        is BottomNavigation.Tabs -> it is TabsScreen
        is BottomNavigation.Legacy -> it is LegacyScreen
        else -> true
      }
    } ?: createScreen(bottomNavigation))
      ?.also { it.attach(this, resultLauncher) }

  private fun createScreen(bottomNavigation: BottomNavigation): BottomNavigationScreen? =
    when (bottomNavigation) {
      is BottomNavigation.Tabs -> TabsScreen()
      is BottomNavigation.Legacy -> LegacyScreen()
      else -> null
    }

  private fun createContentFragment(): Fragment {
    return intent.buildFragmentFromIntent()
  }

  private fun Intent.buildFragmentFromIntent(): Fragment {
    // With no extras a fresh bundle is used, so both header entries are always present for the
    // fragment.
    val extras = extras ?: Bundle()
    extras.putBoolean("has_dynamic_header", true)
    extras.putParcelable(
      "listing_header_configuration",
      DynamicListingHeader,
    )

    // A missing or unmatched storefront_screen value reaches the else branch and throws, which
    // ends activity creation.
    return when (IntentCompat.getSerializableExtra(this, "storefront_screen", StorefrontScreen::class.java))
    {
      StorefrontScreen.LISTING -> SectionsFragment.newInstance(extras)
      StorefrontScreen.SKU -> SkuFragment.newInstance(extras)
      StorefrontScreen.CATEGORIES -> {
        // A missing key_category_id reads as 0. A missing url_params, however, fails through
        // checkNotNull with the message below.
        val categoryId = extras.getLong("key_category_id")
        val params = checkNotNull(extras.getParcelable<LoopbackUrlParams>("url_params")) {
          "Params are required for groceries categories"
        }
        GroceriesCategoryFragment.newInstance(categoryId, params)
      }
      StorefrontScreen.CART -> {
        // shop_id reads as 0 when absent, and the keyword list and key phrase may be null.
        CartFragment.newInstance(
          shopId = extras.getLong("shop_id"),
          listingKeywords = extras.getParcelableArrayList<ListingKeyword>("listing_keywords"),
          searchKeyPhrase = extras.getString("search_keyphrase"),
          cartSource = CartSource.CART,
        )
      }
      else -> error("No valid fragment found for the provided intent extras")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityStorefrontBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // On first creation the fragment is replaced before observers start, so events that open
    // search always have content behind them; after recreation the restored fragment is kept.
    if (savedInstanceState == null) {
      showInitialFragment()
    }
    observeViewModel()
    loadDynamicBottomNavigation()
  }

  private fun observeViewModel() {
    // Only OpenSearch events lead to action; every other event is ignored.
    viewModel.observe(lifecycle) { event ->
      when (event) {
        is StorefrontEvent.OpenSearch ->
          openSearch(
            searchBarConfig = event.searchBarConfig,
            categoryId = event.categoryId,
            params = event.params,
          )
        else -> Unit
      }
    }
  }

  private fun openSearch(
    searchBarConfig: SearchBarConfig,
    categoryId: Long,
    params: Map<NonBlankString, NonBlankString>,
  ) {
    // The launch lambda receives the search intent built for GoToSearch in Browse mode. That lets
    // the bar config be attached and the reply caught by resultLauncher.
    Router.navigate(
      context = this,
      navigationSource = navigationSource,
      destination =
      GoToSearch(searchContext = SearchContext(params = params), initialSearchMode = SearchType.Browse),
      launch = { searchIntent -> launchSearchWithResult(searchBarConfig, categoryId, searchIntent) },
    )
  }

  private fun launchSearchWithResult(searchBarConfig: SearchBarConfig, categoryId: Long, intent: Intent) {
    intent.putExtra("vallarel.search.bar.config", searchBarConfig)
    // The callback captures categoryId, so the reply is tied to the category that opened search.
    resultLauncher.launch(intent) { result -> handleSearchResult(categoryId, result) }
  }

  // Opens the category listing for the search term returned by the search screen,
  // keeping the keywords and filters this storefront was started with.
  private fun handleSearchResult(categoryId: Long, result: ActivityResult) {
    // A cancelled result, missing result data or a missing search term returns without navigating.
    if (result.resultCode != Activity.RESULT_OK) return
    val resultIntent = result.data ?: return
    val searchTerm = resultIntent.getStringExtra("search_term_searchable_listing") ?: return

    // These are read from the activity's own launching intent, not the result. A missing list
    // becomes empty, while a missing snapshot stays null.
    val listingKeywords =
      IntentCompat.getParcelableArrayListExtra(intent, "listing_keywords", ListingKeyword::class.java).orEmpty()
    val filtersSnapshot = IntentCompat.getParcelableExtra(intent, "filters_snapshot", FiltersSnapshot::class.java)
    // The category name is left empty. For example, the term milk returned for category 42 opens
    // leaf category 42 searching for milk.
    val destination =
      GoToLeafCategory(
        categoryId = categoryId,
        categoryName = "",
        searchKeyPhrase = searchTerm,
        listingKeywords = listingKeywords,
        filtersSnapshot = filtersSnapshot,
        skipLegacyRedirection = true,
        includeSubleafProductsFlag = false,
      )
    Router.navigate(this, navigationSource, destination)
  }

  private fun showInitialFragment() {
    // This replaces whatever fragment_container holds, and onCreate calls it only when there is no
    // saved state.
    supportFragmentManager.commit { replace(R.id.fragment_container, fragment) }
  }

  override fun scrollToTop() {
    currentScreen?.scrollToTop()
  }

  override fun menuItemId(): Int {
    // This returns 0 when the launching intent carries no menu item id.
    return intent.getIntExtra("key_from_menu_item_id", 0)
  }

  private fun loadDynamicBottomNavigation() {
    lifecycleScope.launch {
      // Collection stops when the activity falls below STARTED and begins again when it returns
      // there.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        dynamicBottomBarCache.bottomNavigation.collect { bottomNavigation ->
          binding.bottomNavigation.root.isGone = bottomNavigation is BottomNavigation.Hidden

          // A Hidden value hides the bar above but still keeps any existing screen, since
          // obtainScreen keeps it for kinds other than Tabs and Legacy.
          currentScreen = obtainScreen(bottomNavigation)
          // Tab items are rebound on every Tabs value, even when the existing TabsScreen was kept.
          if (bottomNavigation is BottomNavigation.Tabs) {
            (currentScreen as? TabsScreen)?.bind(bottomNavigation.items)
          }
        }
      }
    }
  }

  override fun onStart() {
    super.onStart()
    tracker.track(1, "storefront_start")
  }

  override fun onStop() {
    super.onStop()
    // Badges are cleared on every stop, before the stop event is tracked.
    badgeProxy.clear()
    tracker.track(1, "storefront_stop")
  }
}
