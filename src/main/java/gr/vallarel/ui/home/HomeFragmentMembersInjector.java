/*
 * Static setters that each copy one dependency into a field of a given HomeFragment, so those
 * fields cannot be private. No setter reads another field, checks for null or depends on call
 * order: a null argument leaves that field null, and calling a setter twice keeps the last value.
 * Some setters write a field whose name differs from the setter's, so trace by the assignment
 * rather than by the method name.
 */
package gr.vallarel.ui.home;

import androidx.recyclerview.widget.RecyclerView;

import api.CartApi;
import api.ConfigurationStore;
import api.ContentSectionApi;
import api.ContentSectionGateway;
import api.SkuApi;
import api.StagingServerApi;
import api.UserApi;

import app.analytics.TicsRepository;
import app.api.AuthSession;
import app.api.SdkConfig;
import app.injection.MembersInjector;
import app.ui.EventLogger;
import app.ui.PrivacyManager;
import app.ui.RemoteConfig;

import badge.BadgeListener;

import favorites.FavoritePostPresenterComponent;
import follow.FollowActionPresenterComponent;

import javax.inject.Provider;

import gr.vallarel.ui.videoupload.SessionPresenter;
import gr.vallarel.utils.AccountBadgeUpdateCoordinator;
import gr.vallarel.utils.PreferenceStore;
import gr.vallarel.utils.VallarelPreferences;
import gr.vallarel.utils.TooltipPreferences;
import gr.vallarel.utils.impressionsanalytics.interactionevents.InteractionEventsRepository;

import androidx.work.WorkManager;

import sdk.router.ActionDispatcherFactory;

import ui.publiclists.post.PublicListPostMapper;

/**
 * Holds no state; every member is static and takes the target fragment first, so calls never
 * interact through this class.
 */
public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  public static void setTooltipPreferences(HomeFragment instance, TooltipPreferences tooltipPreferences) {
    instance.tooltipPreferences = tooltipPreferences;
  }

  public static void setUserDataSource(HomeFragment instance, UserApi userDataSource) {
    instance.userDataSource = userDataSource;
  }

  /**
   * Writes the field viewPool, not recycledViewPool; search the fragment for viewPool to find
   * where the pool is used.
   */
  public static void setRecycledViewPool(HomeFragment instance,
      RecyclerView.RecycledViewPool recycledViewPool) {
    instance.viewPool = recycledViewPool;
  }

  /**
   * Only the WorkManager reference is copied; the fragment shares that object with any other
   * holder.
   */
  public static void setWorkManager(HomeFragment instance, WorkManager workManager) {
    instance.workManager = workManager;
  }

  public static void setAccountBadgeUpdateCoordinator(HomeFragment instance,
      AccountBadgeUpdateCoordinator accountBadgeUpdateCoordinator) {
    instance.accountBadgeUpdateCoordinator = accountBadgeUpdateCoordinator;
  }

  public static void setAgentFactory(HomeFragment instance, ActionDispatcherFactory agentFactory) {
    instance.agentFactory = agentFactory;
  }

  /**
   * Stores a Provider rather than a value, so a VallarelPreferences is obtained only when the
   * fragment calls get(); whether repeated calls return the same object depends on how the binding
   * is scoped.
   */
  public static void setAppPreferencesProvider(HomeFragment instance,
      Provider<VallarelPreferences> appPreferencesProvider) {
    instance.appPreferencesProvider = appPreferencesProvider;
  }

  public static void setApplicationConfigLocalDataSource(HomeFragment instance, ConfigurationStore applicationConfigLocalDataSource) {
    instance.applicationConfigLocalDataSource = applicationConfigLocalDataSource;
  }

  public static void setApplicationLogger(HomeFragment instance, EventLogger applicationLogger) {
    instance.applicationLogger = applicationLogger;
  }

  /**
   * applicationLogger and applicationLoggerProvider are set by separate setters, so the fragment
   * can hold an EventLogger directly and also fetch one lazily; calling only one setter leaves the
   * other field null.
   */
  public static void setApplicationLoggerProvider(HomeFragment instance,
      Provider<EventLogger> applicationLoggerProvider) {
    instance.applicationLoggerProvider = applicationLoggerProvider;
  }

  public static void setBadgeManager(HomeFragment instance, BadgeListener badgeManager) {
    instance.badgeManager = badgeManager;
  }

  public static void setSessionPresenter(HomeFragment instance, SessionPresenter sessionPresenter) {
    instance.sessionPresenter = sessionPresenter;
  }

  public static void setCartDataSource(HomeFragment instance, CartApi cartDataSource) {
    instance.cartDataSource = cartDataSource;
  }

  public static void setConfiguration(HomeFragment instance, SdkConfig configuration) {
    instance.configuration = configuration;
  }

  /**
   * The field name matches the parameter, while the type is HomeAnalyticsLogger from this package.
   */
  public static void setContentSectionAnalyticsLogger(HomeFragment instance, HomeAnalyticsLogger contentSectionAnalyticsLogger) {
    instance.contentSectionAnalyticsLogger = contentSectionAnalyticsLogger;
  }

  public static void setFavoritesPostPresenterComponent(HomeFragment instance,
      FavoritePostPresenterComponent favoritesPostPresenterComponent) {
    instance.favoritesPostPresenterComponent = favoritesPostPresenterComponent;
  }

  public static void setFollowActionPresenterComponent(HomeFragment instance,
      FollowActionPresenterComponent followActionPresenterComponent) {
    instance.followActionPresenterComponent = followActionPresenterComponent;
  }

  public static void setHomeDataSource(HomeFragment instance, ContentSectionApi homeDataSource) {
    instance.homeDataSource = homeDataSource;
  }

  public static void setInteractionEvents(HomeFragment instance,
      InteractionEventsRepository interactionEvents) {
    // Writes interactionEventsRepository; the parameter name interactionEvents does not match the
    // field.
    instance.interactionEventsRepository = interactionEvents;
  }

  public static void setOfflineHomeSectionsDataSource(HomeFragment instance, ContentSectionGateway offlineHomeSectionsDataSource) {
    instance.offlineHomeSectionsDataSource = offlineHomeSectionsDataSource;
  }

  public static void setPreferences(HomeFragment instance, PreferenceStore preferences) {
    // Writes preferenceStore, so the field name differs from both the setter and the parameter.
    instance.preferenceStore = preferences;
  }

  public static void setPrivacyManager(HomeFragment instance, PrivacyManager privacyManager) {
    // The fragment gets its own reference to a PrivacyManager, separate from the one
    // HomeActivityMembersInjector stores in HomeActivity.
    instance.privacyManager = privacyManager;
  }

  public static void setPublicListPostUiModelMapper(HomeFragment instance, PublicListPostMapper publicListPostUiModelMapper) {
    instance.publicListPostUiModelMapper = publicListPostUiModelMapper;
  }

  public static void setRemoteConfig(HomeFragment instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void setSession(HomeFragment instance, AuthSession session) {
    // Only the reference is copied, so later changes to this AuthSession object are visible
    // through the fragment's field.
    instance.session = session;
  }

  public static void setSkuDataSource(HomeFragment instance, SkuApi skuDataSource) {
    instance.skuDataSource = skuDataSource;
  }

  /**
   * The setter, parameter and field all share the name zenvaTixDataSource, while the type is
   * StagingServerApi.
   */
  public static void setZenvaTixDataSource(HomeFragment instance, StagingServerApi zenvaTixDataSource) {
    instance.zenvaTixDataSource = zenvaTixDataSource;
  }

  /**
   * Like every other setter it writes one field, ticsRepository, and returns nothing, so callers
   * may invoke it in any position.
   */
  public static void setTicsRepository(HomeFragment instance, TicsRepository ticsRepository) {
    instance.ticsRepository = ticsRepository;
  }
}
