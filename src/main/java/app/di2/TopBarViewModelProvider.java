package app.di2;

import app.ui.AnalyticsLogger;

import gr.vallarel.widgets.topbar.TopBarAnalytics;

import tt.c_2;
import tt.f_2;

public final class TopBarViewModelProvider implements c_2<TopBarAnalytics> {
  /**
   * The module method is named as a presenter, but the return type is TopBarAnalytics.
   */
  public static TopBarAnalytics provideTopBarViewModel(ServiceModule serviceModule, AnalyticsLogger viewModelFactory) {
    return f_2.e(serviceModule.provideTopBarPresenter(viewModelFactory));
  }
}
