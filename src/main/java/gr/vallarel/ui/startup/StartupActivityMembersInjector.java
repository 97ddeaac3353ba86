/*
 * Fills a StartupActivity's dependencies field by field. Each of the eleven public static setters
 * assigns its argument to one distinct field and returns without reading any state. They can run
 * in any order, a repeated call keeps the last value, nulls are stored as given, and a null
 * instance throws NullPointerException.
 */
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
 * Static setters for StartupActivity fields.
 */
public final class StartupActivityMembersInjector implements app.injection.MembersInjector<StartupActivity> {
  public static void setAgentFactory(
      StartupActivity instance, ActionDispatcherFactory agentFactory) {
    instance.agentFactory = agentFactory;
  }

  public static void setAnalyticsLogger(StartupActivity instance, AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  /**
   * The local and remote configuration sources are separate fields: this one takes a
   * ConfigurationStore and the next takes a ConfigApi. Each must be set by its own call.
   */
  public static void setApplicationConfigurationLocalDataSource(
      StartupActivity instance, ConfigurationStore applicationConfigurationLocalDataSource) {
    instance.applicationConfigurationLocalDataSource = applicationConfigurationLocalDataSource;
  }

  public static void setApplicationConfigurationRemoteDataSource(StartupActivity instance, ConfigApi applicationConfigurationRemoteDataSource) {
    instance.applicationConfigurationRemoteDataSource = applicationConfigurationRemoteDataSource;
  }

  public static void setApplicationLogger(StartupActivity instance, EventLogger applicationLogger) {
    instance.applicationLogger = applicationLogger;
  }

  public static void setPreferenceStore(StartupActivity instance, PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void setPrivacyManager(StartupActivity instance, PrivacyManager privacyManager) {
    instance.privacyManager = privacyManager;
  }

  public static void setPushNotificationReportDataSource(
      StartupActivity instance, MessageTrackingApi pushNotificationReportDataSource) {
    instance.pushNotificationReportDataSource = pushNotificationReportDataSource;
  }

  public static void setRegionManager(StartupActivity instance, RegionManager regionManager) {
    instance.regionManager = regionManager;
  }

  /**
   * The AuthSession is stored by reference, so the activity works with the same session object the
   * caller passed in.
   */
  public static void setSession(StartupActivity instance, AuthSession session) {
    instance.session = session;
  }

  public static void setUrlToActionDataSource(StartupActivity instance, ActionFetchApi urlToActionDataSource) {
    instance.urlToActionDataSource = urlToActionDataSource;
  }
}
