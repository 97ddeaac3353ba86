/*
 * Static setters that write each injected dependency straight into a CompareFragment's
 * package-private fields, one method per field. Each call overwrites whatever the field held and
 * stores the value as given. Providers are stored rather than resolved, so CompareFragment calls
 * get on them later, when it builds its presenter and spec view holders.
 */
package gr.vallarel.ui.compare;

import app.injection.MembersInjector;

import app.ui.AnalyticsLogger;

import app.screen.base.RefreshEvents;

import app.api.AuthSession;

import api.ConfigurationStore;
import api.SkuApi;
import api.SkuCatalogApi;

import javax.inject.Provider;

import gr.vallarel.utils.SkuGalleryBinder;

import sdk.router.ActionDispatcherFactory;

import storage.Repository;

public final class CompareFragment_MembersInjector implements MembersInjector<CompareFragment> {

  public static void injectTrackerFactory(CompareFragment instance,
      ActionDispatcherFactory trackerFactory) {
    instance.trackerFactory = trackerFactory;
  }

  public static void injectAnalytics(CompareFragment instance, AnalyticsLogger analytics) {
    instance.analytics = analytics;
  }

  public static void injectAppConfig(CompareFragment instance, ConfigurationStore appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectRepository(CompareFragment instance, Repository repository) {
    instance.repository = repository;
  }

  public static void injectLocaleProvider(CompareFragment instance,
      Provider<SkuGalleryBinder> localeProvider) {
    instance.localeProvider = localeProvider;
  }

  public static void injectSkuLoaderProvider(CompareFragment instance,
      Provider<SkuCatalogApi> skuLoaderProvider) {
    instance.skuLoaderProvider = skuLoaderProvider;
  }

  /**
   * Stores the SkuApi provider in configProvider; createPresenter reads it.
   */
  public static void injectConfigProvider(CompareFragment instance,
      Provider<SkuApi> configProvider) {
    instance.configProvider = configProvider;
  }

  public static void injectUserSession(CompareFragment instance, AuthSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectLoader(CompareFragment instance, RefreshEvents loader) {
    instance.loader = loader;
  }
}
