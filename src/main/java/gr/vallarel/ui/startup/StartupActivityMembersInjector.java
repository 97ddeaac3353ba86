package gr.vallarel.ui.startup;

import api.ActionFetchApi;
import api.ConfigApi;
import api.ConfigurationStore;
import api.MessageTrackingApi;
import app.api.AuthSession;
import app.region2.RegionManager;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;
import app.ui.PrivacyManager;
import gr.vallarel.utils.PreferenceStore;
import sdk.router.ActionDispatcherFactory;

/**
 * Static setters for StartupActivity fields. Method names do not match the assigned fields; go by
 * the field.
 */
public final class StartupActivityMembersInjector implements gt.a_2<StartupActivity> {
  public static void setAnalyticsSession(
      StartupActivity instance, ActionDispatcherFactory agentFactory) {
    instance.agentFactory = agentFactory;
  }

  public static void setImageLoader(StartupActivity instance, AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void setStringResolver(
      StartupActivity instance, ConfigurationStore applicationConfigurationLocalDataSource) {
    instance.applicationConfigurationLocalDataSource = applicationConfigurationLocalDataSource;
  }

  /**
   * Writes applicationConfigurationRemoteDataSource, despite the parameter name.
   */
  public static void setCurrencyFormatter(StartupActivity instance, ConfigApi alertRouter) {
    instance.applicationConfigurationRemoteDataSource = alertRouter;
  }

  public static void setDeviceInfo(StartupActivity instance, EventLogger applicationLogger) {
    instance.applicationLogger = applicationLogger;
  }

  public static void setUserSession(StartupActivity instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void setPreferences(StartupActivity instance, PrivacyManager privacyManager) {
    instance.privacyManager = privacyManager;
  }

  public static void setRemoteConfig(
      StartupActivity instance, MessageTrackingApi pushNotificationReportDataSource) {
    instance.pushNotificationReportDataSource = pushNotificationReportDataSource;
  }

  public static void setLinkRouter(StartupActivity instance, RegionManager regionManager) {
    instance.regionManager = regionManager;
  }

  public static void setDispatcher(StartupActivity instance, AuthSession session) {
    instance.session = session;
  }

  public static void setSessionState(StartupActivity instance, ActionFetchApi urlToActionDataSource) {
    instance.urlToActionDataSource = urlToActionDataSource;
  }
}
