package gr.vallarel.ui.product;

import app.injection.MembersInjector;

import app.ui.ActivityHandler;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

public final class WebBrowserFragmentMembersInjector implements
    MembersInjector<SkzWebBrowserFragment> {

  /**
   * Callers must pass the fragment before it is used.
   */
  public static void injectScreenLogger(SkzWebBrowserFragment instance,
      AnalyticsLogger screenLogger) {
    instance.screenLogger = screenLogger;
  }

  /**
   * Sets the error toaster field from an ActivityHandler.
   */
  public static void injectErrorToaster(SkzWebBrowserFragment instance,
      ActivityHandler errorToaster) {
    instance.errorToaster = errorToaster;
  }

  public static void injectLogger(SkzWebBrowserFragment instance,
      EventLogger logger) {
    instance.logger = logger;
  }
}
