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

  /**
   * Setter names do not match their fields; this one sets the error handler.
   */
  public static void injectSettings(RegionScreenFragment instance,
      ActivityHandler appErrorHandler) {
    instance.appErrorHandler = appErrorHandler;
  }

  public static void injectNavigator(RegionScreenFragment instance,
      ConfigurationStore applicationConfigurationLocalDataSource) {
    instance.applicationConfigurationLocalDataSource = applicationConfigurationLocalDataSource;
  }

  public static void injectSession(RegionScreenFragment instance,
      ConfigApi applicationConfigurationRemoteDataSource) {
    instance.applicationConfigurationRemoteDataSource = applicationConfigurationRemoteDataSource;
  }

  public static void injectTracker(RegionScreenFragment instance,
      EventLogger applicationLogger) {
    instance.applicationLogger = applicationLogger;
  }

  /**
   * A provider, so the personalization API is obtained lazily.
   */
  public static void injectProvider(RegionScreenFragment instance,
      Provider<PersonalizationApi> personalizationDataSourceProvider) {
    instance.personalizationDataSourceProvider = personalizationDataSourceProvider;
  }

  public static void injectResolver(RegionScreenFragment instance,
      RegionManager regionManager) {
    instance.regionManager = regionManager;
  }
}
