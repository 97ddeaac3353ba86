/*
 * Static setters that write five dependencies into fields of a ListingDiscussionsFragment, each
 * field named after its method. Arguments are stored as given, null included, and the target
 * fields must stay visible to this package for these assignments to compile.
 */
package gr.vallarel.ui.discussions;

import api.ListingCommentApi;
import app.api.AuthSession;
import comments.CommentsLogger;
import gr.vallarel.utils.AccountBadgeUpdateCoordinator;
import app.ui.EventLogger;

public final class ListingFragmentMembersInjector
    implements app.injection.MembersInjector<ListingDiscussionsFragment> {
  public static void injectAccountBadgeUpdateCoordinator(ListingDiscussionsFragment instance, AccountBadgeUpdateCoordinator accountBadgeUpdateCoordinator) {
    instance.accountBadgeUpdateCoordinator = accountBadgeUpdateCoordinator;
  }

  public static void injectApplicationLogger(ListingDiscussionsFragment instance,
      EventLogger applicationLogger) {
    instance.applicationLogger = applicationLogger;
  }

  public static void injectCommentsLogger(ListingDiscussionsFragment instance, CommentsLogger commentsLogger) {
    instance.commentsLogger = commentsLogger;
  }

  public static void injectListingDiscussionsDataSourceProvider(ListingDiscussionsFragment instance,
      javax.inject.Provider<ListingCommentApi> listingDiscussionsDataSourceProvider) {
    // Keeps the Provider rather than a ListingCommentApi, so no instance is obtained during
    // injection.
    instance.listingDiscussionsDataSourceProvider = listingDiscussionsDataSourceProvider;
  }

  public static void injectSession(ListingDiscussionsFragment instance, AuthSession session) {
    instance.session = session;
  }
}
