/*
 * Sets a LoginActivity's analyticsLogger field, either from the stored provider through
 * injectMembers or from a given logger through the static injectAnalyticsLogger.
 */
package gr.vallarel.login;

import app.ui.AnalyticsLogger;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public LoginActivityMembersInjector(Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Calls the provider again on every injectMembers call.
    injectAnalyticsLogger(instance, this.analyticsLoggerProvider.get());
  }

  public static void injectAnalyticsLogger(
      LoginActivity instance, AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
