/*
 * Static setters that inject a PublicListFragment one field at a time. Each method assigns the
 * passed value directly to the matching field of the instance, with no null check, so a null
 * argument leaves that field null. The methods are independent of each other and can run in any
 * order; the class holds no state of its own.
 */
package gr.vallarel.ui.publiclists.listing;

import gr.vallarel.utils.analytics.ClickTracker;

import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import app.ui.RemoteConfig;

import app.api.AuthSession;

import api.CartApi;
import api.ConfigurationStore;
import api.FavoriteApi;
import api.SkuApi;
import api.UserApi;

import app.analytics.TicsRepository;

import app.injection.MembersInjector;

import favorites.FavoritePostPresenterComponent;

import javax.inject.Provider;

import sdk.router.ActionDispatcherFactory;

public final class PublicListFragmentMembersInjector implements
    MembersInjector<PublicListFragment> {

  public static void injectAgentFactory(PublicListFragment instance,
      ActionDispatcherFactory agentFactory) {
    instance.agentFactory = agentFactory;
  }

  public static void injectAnalyticsLogger(PublicListFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectApplicationConfigLocalDataSource(PublicListFragment instance,
      ConfigurationStore applicationConfigLocalDataSource) {
    instance.applicationConfigLocalDataSource = applicationConfigLocalDataSource;
  }

  public static void injectApplicationLogger(PublicListFragment instance,
      EventLogger applicationLogger) {
    instance.applicationLogger = applicationLogger;
  }

  public static void injectCartDataSource(PublicListFragment instance,
      CartApi cartDataSource) {
    instance.cartDataSource = cartDataSource;
  }

  public static void injectFavoritesPostPresenterComponent(PublicListFragment instance,
      FavoritePostPresenterComponent favoritesPostPresenterComponent) {
    instance.favoritesPostPresenterComponent = favoritesPostPresenterComponent;
  }

  public static void injectPublicListDataSource(PublicListFragment instance,
      FavoriteApi publicListDataSource) {
    instance.publicListDataSource = publicListDataSource;
  }

  public static void injectRemoteConfig(PublicListFragment instance,
      RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectSession(PublicListFragment instance, AuthSession session) {
    instance.session = session;
  }

  /**
   * The ClickTracker goes into analyticsTracker, a field separate from the AnalyticsLogger set by
   * injectAnalyticsLogger.
   */
  public static void injectAnalyticsTracker(PublicListFragment instance,
      ClickTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * Stores the Provider itself, not a SkuApi; the fragment obtains an instance only when it calls
   * get().
   */
  public static void injectSkuDataSourceProvider(PublicListFragment instance,
      Provider<SkuApi> skuDataSourceProvider) {
    instance.skuDataSourceProvider = skuDataSourceProvider;
  }

  public static void injectTicsRepository(PublicListFragment instance,
      TicsRepository ticsRepository) {
    instance.ticsRepository = ticsRepository;
  }

  /**
   * A direct UserApi and a Provider of UserApi go into separate fields; this setter fills only the
   * direct one.
   */
  public static void injectUserDataSource(PublicListFragment instance,
      UserApi userDataSource) {
    instance.userDataSource = userDataSource;
  }

  /**
   * Fills only the provider field and leaves userDataSource as injectUserDataSource set it.
   */
  public static void injectUserDataSourceProvider(PublicListFragment instance,
      Provider<UserApi> userDataSourceProvider) {
    instance.userDataSourceProvider = userDataSourceProvider;
  }
}
