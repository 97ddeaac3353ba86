/*
 * Static setters that write four dependencies into same-named fields of a
 * ListingDiscussionsActivity, one field per method. Arguments are stored as given, null included,
 * so these fields must stay visible to this package for the writes to compile.
 */
package gr.vallarel.ui.discussions;

import app.api.AuthSession;
import bottombar.BottomAppBarViewModelCreator;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

public final class ListingDiscussionsActivityMembersInjector
    implements app.injection.MembersInjector<ListingDiscussionsActivity> {
  public static void injectAnalyticsLogger(ListingDiscussionsActivity instance, AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectApplicationLogger(ListingDiscussionsActivity instance,
      EventLogger applicationLogger) {
    instance.applicationLogger = applicationLogger;
  }

  /**
   * The field keeps its factory name although it holds a BottomAppBarViewModelCreator.
   */
  public static void injectDefaultBottomAppBarViewModelFactory(ListingDiscussionsActivity instance,
      BottomAppBarViewModelCreator defaultBottomAppBarViewModelFactory) {
    instance.defaultBottomAppBarViewModelFactory = defaultBottomAppBarViewModelFactory;
  }

  public static void injectSession(ListingDiscussionsActivity instance, AuthSession session) {
    instance.session = session;
  }
}
