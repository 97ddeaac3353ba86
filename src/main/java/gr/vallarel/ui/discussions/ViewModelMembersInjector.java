/*
 * One static setter writing a CommentsLogger straight into a ListingDiscussionActionsSheet field,
 * storing the argument as given.
 */
package gr.vallarel.ui.discussions;

import comments.CommentsLogger;

public final class ViewModelMembersInjector
    implements app.injection.MembersInjector<ListingDiscussionActionsSheet> {
  public static void injectCommentsLogger(ListingDiscussionActionsSheet instance,
      CommentsLogger commentsLogger) {
    instance.commentsLogger = commentsLogger;
  }
}
