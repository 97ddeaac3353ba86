/*
 * Fills CartFragment's dependency fields through independent static setters. Each writes its
 * argument straight into one field of the given fragment without checks, so a null becomes a null
 * field and a repeat call replaces the earlier value. Callers choose which setters to run and in
 * what order, since none relies on another. Four setters store javax.inject.Provider values, so
 * the fragment obtains those APIs by calling get() when needed and may receive a new or shared
 * instance depending on the binding.
 */
package gr.vallarel.ui.cart;

import app.analytics.TicsRepository;

import api.ActionApi;
import api.CartApi;
import api.CartLineItemApi;
import api.ConfigurationStore;
import api.NotificationApi;
import api.SkuApi;
import api.UserApi;

import badge.BadgeListener;

import browser.CustomTabsHelper;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import app.ui.RemoteConfig;

import gr.vallarel.utils.PreferenceStore;

import app.injection.MembersInjector;

import helpcenter.HelpCenter;

import app.listing.sections.ListingTabsState;

import sdk.router.ActionDispatcherFactory;

import screen.SensitiveCategorySkuHandler;

import app.api.AuthSession;

public final class CartFieldInjector implements MembersInjector<CartFragment> {
  /**
   * The parameter and field are named agentFactory, though the type is ActionDispatcherFactory.
   */
  public static void injectAgentFactory(CartFragment instance,
      ActionDispatcherFactory agentFactory) {
    instance.agentFactory = agentFactory;
  }

  public static void injectAnalyticsLogger(CartFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  /**
   * The ConfigurationStore goes into applicationConfigLocalDataSource; ThankYouFragmentInjector
   * stores the same type under a differently named field.
   */
  public static void injectApplicationConfigLocalDataSource(CartFragment instance,
      ConfigurationStore applicationConfigLocalDataSource) {
    instance.applicationConfigLocalDataSource = applicationConfigLocalDataSource;
  }

  /**
   * The EventLogger is kept in applicationLogger, separate from the AnalyticsLogger that
   * injectAnalyticsLogger sets.
   */
  public static void injectApplicationLogger(CartFragment instance,
      EventLogger applicationLogger) {
    instance.applicationLogger = applicationLogger;
  }

  public static void injectAsyncActionDatasource(CartFragment instance,
      ActionApi asyncActionDatasource) {
    instance.asyncActionDatasource = asyncActionDatasource;
  }

  /**
   * The field named badgeManager receives a BadgeListener.
   */
  public static void injectBadgeManager(CartFragment instance,
      BadgeListener badgeManager) {
    instance.badgeManager = badgeManager;
  }

  /**
   * The string is stored exactly as passed, with no trimming or validation, so any format the
   * fragment expects must come from the caller.
   */
  public static void injectBaseUrlWeb(CartFragment instance,
      String baseUrlWeb) {
    instance.baseUrlWeb = baseUrlWeb;
  }

  /**
   * The field holds the javax.inject.Provider wrapper as passed, not a CartApi pulled out of it.
   */
  public static void injectCartDataSource(CartFragment instance,
      javax.inject.Provider<CartApi> cartDataSource) {
    instance.cartDataSource = cartDataSource;
  }

  public static void injectCustomTabsHelper(CartFragment instance,
      CustomTabsHelper customTabsHelper) {
    instance.customTabsHelper = customTabsHelper;
  }

  public static void injectHelpCenter(CartFragment instance, HelpCenter helpCenter) {
    instance.helpCenter = helpCenter;
  }

  public static void injectPreferenceStore(CartFragment instance,
      PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void injectRemoteConfig(CartFragment instance,
      RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  /**
   * The field keeps the javax.inject.Provider wrapper around CartLineItemApi as passed.
   */
  public static void injectSaveForLaterDataSource(CartFragment instance,
      javax.inject.Provider<CartLineItemApi> saveForLaterDataSource) {
    instance.saveForLaterDataSource = saveForLaterDataSource;
  }

  /**
   * A ListingTabsState is stored in the field named sectionsBottomSheetCache.
   */
  public static void injectSectionsBottomSheetCache(CartFragment instance,
      ListingTabsState sectionsBottomSheetCache) {
    instance.sectionsBottomSheetCache = sectionsBottomSheetCache;
  }

  /**
   * The NotificationApi is kept under the name sectionsDataSource.
   */
  public static void injectSectionsDataSource(CartFragment instance,
      NotificationApi sectionsDataSource) {
    instance.sectionsDataSource = sectionsDataSource;
  }

  public static void injectSensitiveCategorySkuHandler(CartFragment instance,
      SensitiveCategorySkuHandler sensitiveCategorySkuHandler) {
    instance.sensitiveCategorySkuHandler = sensitiveCategorySkuHandler;
  }

  public static void injectSession(CartFragment instance, AuthSession session) {
    instance.session = session;
  }

  /**
   * The field keeps the javax.inject.Provider wrapper around SkuApi as passed.
   */
  public static void injectSkuDataSource(CartFragment instance,
      javax.inject.Provider<SkuApi> skuDataSource) {
    instance.skuDataSource = skuDataSource;
  }

  public static void injectTicsRepository(CartFragment instance,
      TicsRepository ticsRepository) {
    instance.ticsRepository = ticsRepository;
  }

  /**
   * This stores a ready UserApi. injectUserApiProvider fills a separate field, so both can be set
   * on the same fragment.
   */
  public static void injectUserDataSource(CartFragment instance, UserApi userDataSource) {
    instance.userDataSource = userDataSource;
  }

  /**
   * This field holds the javax.inject.Provider wrapper, unlike userDataSource, which holds a UserApi directly.
   */
  public static void injectUserApiProvider(CartFragment instance,
      javax.inject.Provider<UserApi> userApiProvider) {
    instance.userApiProvider = userApiProvider;
  }
}
