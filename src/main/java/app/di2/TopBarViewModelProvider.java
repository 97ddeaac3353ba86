package app.di2;

import app.ui.AnalyticsLogger;

import gr.vallarel.widgets.topbar.TopBarAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopBarViewModelProvider implements Factory<TopBarAnalytics> {
  /**
   * The module method is named as a presenter, but the return type is TopBarAnalytics.
   */
  public static TopBarAnalytics provideTopBarViewModel(ServiceModule serviceModule, AnalyticsLogger viewModelFactory) {
    return Preconditions.checkNotNullFromProvides(serviceModule.provideTopBarPresenter(viewModelFactory));
  }
}
