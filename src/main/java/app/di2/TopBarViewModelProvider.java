/*
 * Creates the TopBarAnalytics that TopBarMembersInjector stores in a top bar's logger field, by
 * passing an AnalyticsLogger to ServiceModule.provideTopBarAnalytics; a null result fails
 * immediately.
 */
package app.di2;

import app.ui.AnalyticsLogger;

import gr.vallarel.widgets.topbar.TopBarAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopBarViewModelProvider implements Factory<TopBarAnalytics> {
  public static TopBarAnalytics provideTopBarAnalytics(ServiceModule serviceModule, AnalyticsLogger logger) {
    return Preconditions.checkNotNullFromProvides(serviceModule.provideTopBarAnalytics(logger));
  }
}
