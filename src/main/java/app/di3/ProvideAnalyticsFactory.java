/*
 * Supplies the install-referrer handler by passing the referrer client and both loggers to the
 * module's provideInstallReferrerTracker; checkNotNull rejects a null result rather than injecting
 * it.
 */
package app.di3;

import com.android.installreferrer.api.InstallReferrerClient;

public final class ProvideAnalyticsFactory implements inject.ComponentProvider<gr.vallarel.utils.analytics.InstallReferrerHandler> {
  public static gr.vallarel.utils.analytics.InstallReferrerHandler provide(
      InstallReferrerModule instance, InstallReferrerClient installReferrerClient,
      app.ui.EventLogger eventTracker, app.ui.AnalyticsLogger analyticsLogger) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideInstallReferrerTracker(installReferrerClient, eventTracker, analyticsLogger));
  }
}
