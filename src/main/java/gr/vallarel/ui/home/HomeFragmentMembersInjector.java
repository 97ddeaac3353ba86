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
 * Setter and parameter names do not match the assigned fields; the body of each setter is
 * authoritative.
 */
public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  public static void setNavigator(HomeFragment instance, TooltipPreferences navigator) {
    instance.tooltipPreferences = navigator;
  }

  public static void setSearchHelper(HomeFragment instance, UserApi searchHelper) {
    instance.userDataSource = searchHelper;
  }

  public static void setRecycledViewPool(HomeFragment instance,
      RecyclerView.RecycledViewPool recycledViewPool) {
    instance.viewPool = recycledViewPool;
  }

  public static void setBinder(HomeFragment instance, WorkManager binder) {
    instance.workManager = binder;
  }

  public static void setAnalyticsTracker(HomeFragment instance,
      AccountBadgeUpdateCoordinator analyticsTracker) {
    instance.accountBadgeUpdateCoordinator = analyticsTracker;
  }

  public static void setSettingsStore(HomeFragment instance, ActionDispatcherFactory settingsStore) {
    instance.agentFactory = settingsStore;
  }

  public static void setViewModelProvider(HomeFragment instance,
      Provider<VallarelPreferences> viewModelProvider) {
    // Stores the provider, deferring each preferences lookup to its get() call.
    instance.appPreferencesProvider = viewModelProvider;
  }

  public static void setConfigProvider(HomeFragment instance, ConfigurationStore configProvider) {
    instance.applicationConfigLocalDataSource = configProvider;
  }

  public static void setPresenter(HomeFragment instance, EventLogger presenter) {
    instance.applicationLogger = presenter;
  }

  public static void setPresenterProvider(HomeFragment instance,
      Provider<EventLogger> presenterProvider) {
    // Both the logger and a provider of it are injected; the provider defers lookup to get().
    instance.applicationLoggerProvider = presenterProvider;
  }

  public static void setFeatureGate(HomeFragment instance, BadgeListener featureGate) {
    instance.badgeManager = featureGate;
  }

  public static void setUploadHandler(HomeFragment instance, SessionPresenter uploadHandler) {
    instance.sessionPresenter = uploadHandler;
  }

  public static void setEventBus(HomeFragment instance, CartApi eventBus) {
    instance.cartDataSource = eventBus;
  }

  public static void setDispatcher(HomeFragment instance, SdkConfig dispatcher) {
    instance.configuration = dispatcher;
  }

  public static void setBuilder(HomeFragment instance, HomeAnalyticsLogger builder) {
    instance.contentSectionAnalyticsLogger = builder;
  }

  public static void setTracker(HomeFragment instance,
      FavoritePostPresenterComponent tracker) {
    instance.favoritesPostPresenterComponent = tracker;
  }

  public static void setRenderer(HomeFragment instance,
      FollowActionPresenterComponent renderer) {
    instance.followActionPresenterComponent = renderer;
  }

  public static void setFormatter(HomeFragment instance, ContentSectionApi formatter) {
    instance.homeDataSource = formatter;
  }

  public static void setInteractionEvents(HomeFragment instance,
      InteractionEventsRepository interactionEvents) {
    instance.interactionEventsRepository = interactionEvents;
  }

  public static void setLogger(HomeFragment instance, ContentSectionGateway logger) {
    instance.offlineHomeSectionsDataSource = logger;
  }

  public static void setPreferences(HomeFragment instance, PreferenceStore preferences) {
    instance.preferenceStore = preferences;
  }

  public static void setSession(HomeFragment instance, PrivacyManager session) {
    instance.privacyManager = session;
  }

  public static void setCache(HomeFragment instance, PublicListPostMapper cache) {
    instance.publicListPostUiModelMapper = cache;
  }

  public static void setLocator(HomeFragment instance, RemoteConfig locator) {
    instance.remoteConfig = locator;
  }

  public static void setScheduler(HomeFragment instance, AuthSession scheduler) {
    instance.session = scheduler;
  }

  public static void setAdapter(HomeFragment instance, SkuApi adapter) {
    instance.skuDataSource = adapter;
  }

  public static void setResolver(HomeFragment instance, StagingServerApi resolver) {
    instance.zenvaTixDataSource = resolver;
  }

  public static void setLoader(HomeFragment instance, TicsRepository loader) {
    instance.ticsRepository = loader;
  }
}
