/*
 * Static setters that each write one dependency into a field of an AppMain instance, with no null
 * checks; calling one again overwrites the value. AppMain lives in another package, so each target
 * field must be public. Two methods store javax.inject.Provider objects rather than instances, so
 * AppMain gets those values through the provider.
 */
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
 * Assigns each dependency straight into an AppMain field.
 */
public final class AppMainMembersInjector implements app.injection.MembersInjector<AppMain> {

  /**
   * The order of these calls doesn't matter, because each one touches only its own field.
   */
  public static void injectAccountBadgeUpdateCoordinator(AppMain instance,
      AccountBadgeUpdateCoordinator accountBadgeUpdateCoordinator) {
    instance.accountBadgeUpdateCoordinator = accountBadgeUpdateCoordinator;
  }

  public static void injectAnalyticsLogger(AppMain instance, AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectAppPreferenceSettings(AppMain instance, AppPreferenceSettings appPreferenceSettings) {
    instance.appPreferenceSettings = appPreferenceSettings;
  }

  public static void injectActivityHandler(AppMain instance, ActivityHandler activityHandler) {
    instance.activityHandler = activityHandler;
  }

  public static void injectApplicationLogger(AppMain instance,
      EventLogger applicationLogger) {
    instance.applicationLogger = applicationLogger;
  }

  public static void injectBadgeManager(AppMain instance, BadgeListener badgeManager) {
    instance.badgeManager = badgeManager;
  }

  public static void injectBroadcastManager(AppMain instance, LocalBroadcastManager broadcastManager) {
    instance.broadcastManager = broadcastManager;
  }

  public static void injectConnectionLiveData(AppMain instance,
      NetworkLiveData connectionLiveData) {
    instance.connectionLiveData = connectionLiveData;
  }

  public static void injectCrmRemoteConfigParser(AppMain instance, JsonParser crmRemoteConfigParser) {
    instance.crmRemoteConfigParser = crmRemoteConfigParser;
  }

  public static void injectDeviceDataProvider(AppMain instance, DeviceDataProvider deviceDataProvider) {
    instance.deviceDataProvider = deviceDataProvider;
  }

  public static void injectInstallReferrerHandler(AppMain instance,
      InstallReferrerHandler installReferrerHandler) {
    instance.installReferrerHandler = installReferrerHandler;
  }

  /**
   * Stores the provider itself rather than a PersonalizationApi; AppMain gets an instance only
   * through the provider's get.
   */
  public static void injectPersonalizationDataSourceProvider(AppMain instance,
      javax.inject.Provider<PersonalizationApi> personalizationDataSourceProvider) {
    instance.personalizationDataSourceProvider = personalizationDataSourceProvider;
  }

  public static void injectPrivacyManager(AppMain instance, PrivacyManager privacyManager) {
    instance.privacyManager = privacyManager;
  }

  public static void injectRemoteConfig(AppMain instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  /**
   * Like the personalization provider: AppMain receives a Provider of VallarelPreferences, not the
   * preferences object.
   */
  public static void injectSharedPreferencesProvider(AppMain instance,
      javax.inject.Provider<VallarelPreferences> sharedPreferencesProvider) {
    instance.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * The argument is a primitive, so unlike the other setters this one can't assign null.
   */
  public static void injectVoiceSearchSupported(AppMain instance, boolean voiceSearchSupported) {
    instance.voiceSearchSupported = voiceSearchSupported;
  }

  /**
   * Takes androidx.work.WorkManager by its full name because it isn't imported.
   */
  public static void injectWorkManager(AppMain instance, androidx.work.WorkManager workManager) {
    instance.workManager = workManager;
  }
}
