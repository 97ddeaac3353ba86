/*
 * Writes dependencies into a SkuVerticalFragment one field at a time. Each public static setter
 * takes the fragment and a value and stores the value in the matching field, so those fields must
 * be visible from this package. The setters touch distinct fields and read nothing, so they can
 * run in any order or subset. Calling one twice keeps the later value, a null value is stored as
 * given, and a null instance throws NullPointerException.
 */
package gr.vallarel.ui.sku.vertical;

import actions.BackPressedAction;
import androidx.recyclerview.widget.RecyclerView;
import api.ActionDispatchApi;
import api.CartApi;
import api.ConfigApi;
import api.ConfigurationStore;
import api.FavoriteApi;
import api.NotificationApi;
import api.SkuApi;
import api.SkuCatalogApi;
import api.UserApi;
import api.UserStore;
import app.analytics.TicsRepository;
import app.api.AuthSession;
import app.api.SdkConfig;
import app.screen.base.RefreshEvents;
import app.ui.ActivityHandler;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import app.ui.RemoteConfig;
import badge.BadgeListener;
import gr.vallarel.ui.home.HomeAnalyticsLogger;
import gr.vallarel.utils.AccountBadgeUpdateCoordinator;
import gr.vallarel.utils.PreferenceStore;
import gr.vallarel.utils.TooltipPreferences;
import gr.vallarel.utils.analytics.ClickTracker;
import sdk.router.ActionDispatcherFactory;
import sections.repository.SectionRepositoryRouter;

/**
 * Static setters, one per field of SkuVerticalFragment. Each one only assigns. Fields typed
 * javax.inject.Provider hold a provider, not the object itself.
 */
public final class SkuVerticalViewMembersInjector implements app.injection.MembersInjector<SkuVerticalFragment> {
  /**
   * skuDataSource and skuDataSourceProvider are separate fields for the same SkuApi type. One
   * holds an instance set now; the other holds a Provider whose get() the fragment must call.
   * Setting one does not fill the other.
   */
  public static void setSkuDataSource(SkuVerticalFragment instance, SkuApi skuDataSource) {
    instance.skuDataSource = skuDataSource;
  }

  public static void setSkuDataSourceProvider(
      SkuVerticalFragment instance, javax.inject.Provider<SkuApi> skuDataSourceProvider) {
    instance.skuDataSourceProvider = skuDataSourceProvider;
  }

  public static void setReviewProvider(
      SkuVerticalFragment instance, javax.inject.Provider<ActionDispatchApi> reviewProvider) {
    instance.reviewProvider = reviewProvider;
  }

  public static void setCommentsRouter(
      SkuVerticalFragment instance, TicsRepository commentsRouter) {
    instance.commentsRouter = commentsRouter;
  }

  public static void setTooltipPreferences(SkuVerticalFragment instance, TooltipPreferences tooltipPreferences) {
    instance.tooltipPreferences = tooltipPreferences;
  }

  /**
   * Takes a UserApi, the same type that favoritesProvider supplies through a Provider, so the two
   * routes to a UserApi are set independently.
   */
  public static void setSkuDetails(SkuVerticalFragment instance, UserApi skuDetails) {
    instance.skuDetails = skuDetails;
  }

  public static void setFavoritesProvider(
      SkuVerticalFragment instance, javax.inject.Provider<UserApi> favoritesProvider) {
    instance.favoritesProvider = favoritesProvider;
  }

  public static void setGalleryProvider(
      SkuVerticalFragment instance, javax.inject.Provider<UserStore> galleryProvider) {
    instance.galleryProvider = galleryProvider;
  }

  /**
   * Java assignment stores the pool by reference, so a RecycledViewPool shared with other lists
   * stays the same shared object inside the fragment.
   */
  public static void setRecycledViewPool(
      SkuVerticalFragment instance, RecyclerView.RecycledViewPool recycledViewPool) {
    instance.recycledViewPool = recycledViewPool;
  }

  public static void setAccountBadgeUpdateCoordinator(
      SkuVerticalFragment instance, AccountBadgeUpdateCoordinator accountBadgeUpdateCoordinator) {
    instance.accountBadgeUpdateCoordinator = accountBadgeUpdateCoordinator;
  }

  public static void setAgentFactory(
      SkuVerticalFragment instance, ActionDispatcherFactory agentFactory) {
    instance.agentFactory = agentFactory;
  }

  /**
   * analytics takes an AnalyticsLogger, while analyticsTracker takes an ActivityHandler and
   * analytics2 takes a ClickTracker, so these are three unrelated fields.
   */
  public static void setAnalytics(SkuVerticalFragment instance, AnalyticsLogger analytics) {
    instance.analytics = analytics;
  }

  public static void setAnalyticsTracker(SkuVerticalFragment instance, ActivityHandler analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * appPreferences holds a PreferenceStore directly, while imageRequestLoader below holds a
   * Provider of the same type, and each needs its own call.
   */
  public static void setAppPreferences(SkuVerticalFragment instance, PreferenceStore appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void setImageRequestLoader(
      SkuVerticalFragment instance, javax.inject.Provider<PreferenceStore> imageRequestLoader) {
    instance.imageRequestLoader = imageRequestLoader;
  }

  public static void setApplicationConfigurationLocalDataSource(
      SkuVerticalFragment instance, ConfigurationStore applicationConfigurationLocalDataSource) {
    instance.applicationConfigurationLocalDataSource = applicationConfigurationLocalDataSource;
  }

  public static void setAlertRouter(SkuVerticalFragment instance, ConfigApi alertRouter) {
    instance.alertRouter = alertRouter;
  }

  public static void setApplicationLogger(SkuVerticalFragment instance, EventLogger applicationLogger) {
    instance.applicationLogger = applicationLogger;
  }

  public static void setViewModelFactory(SkuVerticalFragment instance, BadgeListener viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * skuLink is a plain String with no validation, so null or empty text reaches the fragment
   * unchanged.
   */
  public static void setSkuLink(SkuVerticalFragment instance, String skuLink) {
    instance.skuLink = skuLink;
  }

  /**
   * cartDataSource takes a CartApi instance, and cartDataSourceProvider takes a Provider of
   * CartApi. Both can be set, and neither is derived from the other.
   */
  public static void setCartDataSource(SkuVerticalFragment instance, CartApi cartDataSource) {
    instance.cartDataSource = cartDataSource;
  }

  public static void setCartDataSourceProvider(
      SkuVerticalFragment instance, javax.inject.Provider<CartApi> cartDataSourceProvider) {
    instance.cartDataSourceProvider = cartDataSourceProvider;
  }

  public static void setCommentsNavigator(SkuVerticalFragment instance, SdkConfig commentsNavigator) {
    instance.commentsNavigator = commentsNavigator;
  }

  public static void setHomeRouter(
      SkuVerticalFragment instance, HomeAnalyticsLogger homeRouter) {
    instance.homeRouter = homeRouter;
  }

  /**
   * customTabsHelper and actionsController both take a BackPressedAction, so the value's type does
   * not tell which field is meant; only the setter name decides.
   */
  public static void setCustomTabsHelper(SkuVerticalFragment instance, BackPressedAction customTabsHelper) {
    instance.customTabsHelper = customTabsHelper;
  }

  public static void setActionsController(
      SkuVerticalFragment instance, BackPressedAction actionsController) {
    instance.actionsController = actionsController;
  }

  public static void setLinkFormatter(SkuVerticalFragment instance, FavoriteApi linkFormatter) {
    instance.linkFormatter = linkFormatter;
  }

  /**
   * cartCounter holds a RemoteConfig now, and cartProvider holds a Provider of the same type for
   * later get() calls.
   */
  public static void setCartCounter(
      SkuVerticalFragment instance, RemoteConfig cartCounter) {
    instance.cartCounter = cartCounter;
  }

  public static void setCartProvider(
      SkuVerticalFragment instance, javax.inject.Provider<RemoteConfig> cartProvider) {
    instance.cartProvider = cartProvider;
  }

  /**
   * Stores a Provider, so obtaining the NotificationApi itself is left to the fragment's later
   * get() calls.
   */
  public static void setCommentsProvider(
      SkuVerticalFragment instance, javax.inject.Provider<NotificationApi> commentsProvider) {
    instance.commentsProvider = commentsProvider;
  }

  public static void setImageLoader(
      SkuVerticalFragment instance, SectionRepositoryRouter imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setPriceFormatter(SkuVerticalFragment instance, AuthSession priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  public static void setAnalytics2(SkuVerticalFragment instance, ClickTracker analytics2) {
    instance.analytics2 = analytics2;
  }

  public static void setSizeSelectorRouter(SkuVerticalFragment instance, RefreshEvents sizeSelectorRouter) {
    instance.sizeSelectorRouter = sizeSelectorRouter;
  }

  /**
   * skuComparisonDataSource holds a Provider<SkuCatalogApi>, so reaching the catalog API takes a
   * get() call.
   */
  public static void setSkuComparisonDataSource(
      SkuVerticalFragment instance, javax.inject.Provider<SkuCatalogApi> skuComparisonDataSource) {
    instance.skuComparisonDataSource = skuComparisonDataSource;
  }
}
