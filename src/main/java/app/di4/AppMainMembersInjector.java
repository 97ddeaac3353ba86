package app.di4;

import api.PersonalizationApi;

import app.ui.ActivityHandler;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import app.ui.PrivacyManager;
import app.ui.RemoteConfig;

import badge.BadgeListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.device.DeviceDataProvider;

import gr.vallarel.AppMain;
import gr.vallarel.utils.AccountBadgeUpdateCoordinator;
import gr.vallarel.utils.VallarelPreferences;
import gr.vallarel.utils.analytics.InstallReferrerHandler;

import settings.AppPreferenceSettings;

import interceptors.NetworkLiveData;

import parser.JsonParser;

/**
 * Assigns each dependency straight into an AppMain field; method names do not match the field they
 * set, so go by the parameter type.
 */
public final class AppMainMembersInjector implements app.injection.MembersInjector<AppMain> {

  /**
   * Sets accountBadgeUpdateCoordinator despite the method name.
   */
  public static void injectPreferences(AppMain instance,
      AccountBadgeUpdateCoordinator amOneWalletBadgeUpdateCoordinator) {
    instance.accountBadgeUpdateCoordinator = amOneWalletBadgeUpdateCoordinator;
  }

  /**
   * Sets analyticsLogger despite the method name.
   */
  public static void injectSessionStore(AppMain instance, AnalyticsLogger amOneSessionStore) {
    instance.analyticsLogger = amOneSessionStore;
  }

  public static void injectImageLoader(AppMain instance, AppPreferenceSettings appPreferenceSettings) {
    instance.appPreferenceSettings = appPreferenceSettings;
  }

  /**
   * Sets eventTracker from an ActivityHandler.
   */
  public static void injectDeviceInfo(AppMain instance, ActivityHandler eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectCrashReporter(AppMain instance,
      EventLogger applicationLogger) {
    instance.applicationLogger = applicationLogger;
  }

  /**
   * Sets badgeManager despite the method name.
   */
  public static void injectDatabase(AppMain instance, BadgeListener badgeManager) {
    instance.badgeManager = badgeManager;
  }

  /**
   * Sets broadcastManager, not remote config.
   */
  public static void injectRemoteConfig(AppMain instance, LocalBroadcastManager broadcastManager) {
    instance.broadcastManager = broadcastManager;
  }

  public static void injectPushRegistrar(AppMain instance,
      NetworkLiveData connectionLiveData) {
    instance.connectionLiveData = connectionLiveData;
  }

  public static void injectCountryProvider(AppMain instance, JsonParser crmRemoteConfigParser) {
    instance.crmRemoteConfigParser = crmRemoteConfigParser;
  }

  public static void injectTracker(AppMain instance, DeviceDataProvider deviceDataProvider) {
    instance.deviceDataProvider = deviceDataProvider;
  }

  /**
   * Sets analyticsTracker from an InstallReferrerHandler.
   */
  public static void injectAnalyticsLogger(AppMain instance,
      InstallReferrerHandler analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * Stores the provider itself, so the API is resolved only when the field is used.
   */
  public static void injectCurrencyProvider(AppMain instance,
      javax.inject.Provider<PersonalizationApi> personalizationDataSourceProvider) {
    instance.personalizationDataSourceProvider = personalizationDataSourceProvider;
  }

  public static void injectLocaleHolder(AppMain instance, PrivacyManager privacyManager) {
    instance.privacyManager = privacyManager;
  }

  /**
   * Sets remoteConfig, not a cart store.
   */
  public static void injectCartStore(AppMain instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectLocationProvider(AppMain instance,
      javax.inject.Provider<VallarelPreferences> sharedPreferencesProvider) {
    instance.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Sets voiceSearchSupported despite the method name.
   */
  public static void setDebugMode(AppMain instance, boolean voiceSearchSupported) {
    instance.voiceSearchSupported = voiceSearchSupported;
  }

  public static void injectNetworkStatus(AppMain instance, androidx.work.WorkManager workManager) {
    instance.workManager = workManager;
  }
}
