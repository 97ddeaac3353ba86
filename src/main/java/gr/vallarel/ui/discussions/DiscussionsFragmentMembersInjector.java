package gr.vallarel.ui.discussions;

import api.ListingCommentApi;
import api.UserStore;
import app.api.AuthSession;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import comments.CommentsLogger;
import gr.vallarel.utils.AccountBadgeUpdateCoordinator;
import app.ui.EventLogger;
import sdk.router.ActionDispatcherFactory;

/**
 * Static setters that assign each dependency straight into the fragment's fields; none of them
 * check for null.
 */
public final class DiscussionsFragmentMembersInjector implements gt.a_2<ListingDiscussionsDetailFragment> {
  public static void injectUtils(ListingDiscussionsDetailFragment instance, AccountBadgeUpdateCoordinator accountBadgeUpdateCoordinator) {
    instance.accountBadgeUpdateCoordinator = accountBadgeUpdateCoordinator;
  }

  public static void injectTracker(ListingDiscussionsDetailFragment instance, ActionDispatcherFactory agentFactory) {
    instance.agentFactory = agentFactory;
  }

  public static void injectRepository(ListingDiscussionsDetailFragment instance,
      EventLogger applicationLogger) {
    instance.applicationLogger = applicationLogger;
  }

  public static void injectNavigator(ListingDiscussionsDetailFragment instance, LocalBroadcastManager broadcastManager) {
    instance.broadcastManager = broadcastManager;
  }

  public static void injectMapper(ListingDiscussionsDetailFragment instance, CommentsLogger commentsLogger) {
    instance.commentsLogger = commentsLogger;
  }

  /**
   * Stores the provider itself, not a built API, so the fragment obtains the instance when it asks
   * for it.
   */
  public static void injectExecutor(ListingDiscussionsDetailFragment instance,
      javax.inject.Provider<ListingCommentApi> dataSourceProvider) {
    instance.dataSourceProvider = dataSourceProvider;
  }

  public static void injectDispatcher(ListingDiscussionsDetailFragment instance, AuthSession session) {
    instance.session = session;
  }

  public static void injectScheduler(ListingDiscussionsDetailFragment instance,
      UserStore userStoreDataSource) {
    instance.userStoreDataSource = userStoreDataSource;
  }
}
