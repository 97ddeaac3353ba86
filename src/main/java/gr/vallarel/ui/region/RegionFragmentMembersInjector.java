/*
 * Static setters that inject a RegionScreenFragment, each assigning its argument straight to one
 * field of the instance with no null check. They share no state and can be called in any order.
 */
package gr.vallarel.ui.region;

import app.injection.MembersInjector;

import app.ui.ActivityHandler;
import app.ui.EventLogger;

import api.ConfigApi;
import api.ConfigurationStore;
import api.PersonalizationApi;

import javax.inject.Provider;

import app.region2.RegionManager;

public final class RegionFragmentMembersInjector implements
    MembersInjector<RegionScreenFragment> {

  public static void injectAppErrorHandler(RegionScreenFragment instance,
      ActivityHandler appErrorHandler) {
    instance.appErrorHandler = appErrorHandler;
  }

  public static void injectApplicationConfigurationLocalDataSource(RegionScreenFragment instance,
      ConfigurationStore applicationConfigurationLocalDataSource) {
    instance.applicationConfigurationLocalDataSource = applicationConfigurationLocalDataSource;
  }

  /**
   * ConfigApi goes to the remote field and ConfigurationStore, from the previous setter, to the
   * local one; the two are independent.
   */
  public static void injectApplicationConfigurationRemoteDataSource(RegionScreenFragment instance,
      ConfigApi applicationConfigurationRemoteDataSource) {
    instance.applicationConfigurationRemoteDataSource = applicationConfigurationRemoteDataSource;
  }

  public static void injectApplicationLogger(RegionScreenFragment instance,
      EventLogger applicationLogger) {
    instance.applicationLogger = applicationLogger;
  }

  /**
   * Stores the Provider in personalizationDataSourceProvider; no PersonalizationApi is created
   * here, only on a later get().
   */
  public static void injectProvider(RegionScreenFragment instance,
      Provider<PersonalizationApi> personalizationDataSourceProvider) {
    instance.personalizationDataSourceProvider = personalizationDataSourceProvider;
  }

  public static void injectRegionManager(RegionScreenFragment instance,
      RegionManager regionManager) {
    instance.regionManager = regionManager;
  }
}
