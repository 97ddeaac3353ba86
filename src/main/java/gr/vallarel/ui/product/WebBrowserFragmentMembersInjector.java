package gr.vallarel.ui.product;

import app.injection.MembersInjector;

import app.ui.ActivityHandler;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

public final class WebBrowserFragmentMembersInjector implements
    MembersInjector<SkzWebBrowserFragment> {

  /**
   * The method name does not match the field; this one sets the screen logger. Callers must pass
   * the fragment before it is used.
   */
  public static void injectSettings(SkzWebBrowserFragment instance,
      AnalyticsLogger screenLogger) {
    instance.screenLogger = screenLogger;
  }

  /**
   * Despite its name, this sets the error toaster field from an ActivityHandler.
   */
  public static void injectSession(SkzWebBrowserFragment instance,
      ActivityHandler errorToaster) {
    instance.errorToaster = errorToaster;
  }

  /**
   * Despite its name, this sets the event logger field.
   */
  public static void injectNavigator(SkzWebBrowserFragment instance,
      EventLogger logger) {
    instance.logger = logger;
  }
}
