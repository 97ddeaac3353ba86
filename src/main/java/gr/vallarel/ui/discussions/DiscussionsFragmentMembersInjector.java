/*
 * Static setters, eight in all, that each write one dependency into the field of a
 * ListingDiscussionsDetailFragment that the method is named after. Values are stored exactly as
 * passed, with no null check, so a null argument leaves the field null. The target fields must
 * stay visible to this package, or these assignments stop compiling.
 */
package gr.vallarel.ui.discussions;

import api.ListingCommentApi;
import api.UserStore;
import app.api.AuthSession;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import comments.CommentsLogger;
import gr.vallarel.utils.AccountBadgeUpdateCoordinator;
import app.ui.EventLogger;
import sdk.router.ActionDispatcherFactory;

public final class DiscussionsFragmentMembersInjector implements app.injection.MembersInjector<ListingDiscussionsDetailFragment> {
  public static void injectAccountBadgeUpdateCoordinator(ListingDiscussionsDetailFragment instance, AccountBadgeUpdateCoordinator accountBadgeUpdateCoordinator) {
    instance.accountBadgeUpdateCoordinator = accountBadgeUpdateCoordinator;
  }

  /**
   * The field is named agentFactory while its type is ActionDispatcherFactory; the method takes
   * its name from the field.
   */
  public static void injectAgentFactory(ListingDiscussionsDetailFragment instance, ActionDispatcherFactory agentFactory) {
    instance.agentFactory = agentFactory;
  }

  public static void injectApplicationLogger(ListingDiscussionsDetailFragment instance,
      EventLogger applicationLogger) {
    instance.applicationLogger = applicationLogger;
  }

  public static void injectBroadcastManager(ListingDiscussionsDetailFragment instance, LocalBroadcastManager broadcastManager) {
    instance.broadcastManager = broadcastManager;
  }

  public static void injectCommentsLogger(ListingDiscussionsDetailFragment instance, CommentsLogger commentsLogger) {
    instance.commentsLogger = commentsLogger;
  }

  /**
   * Keeps the Provider itself rather than a ListingCommentApi, so no instance is obtained at
   * injection time.
   */
  public static void injectDataSourceProvider(ListingDiscussionsDetailFragment instance,
      javax.inject.Provider<ListingCommentApi> dataSourceProvider) {
    instance.dataSourceProvider = dataSourceProvider;
  }

  public static void injectSession(ListingDiscussionsDetailFragment instance, AuthSession session) {
    instance.session = session;
  }

  public static void injectUserStoreDataSource(ListingDiscussionsDetailFragment instance,
      UserStore userStoreDataSource) {
    instance.userStoreDataSource = userStoreDataSource;
  }
}
