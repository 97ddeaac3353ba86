/*
 * Static setters that write a CommentsLogger and a ListingCommentApi Provider straight into fields
 * of a ListingDiscussionCreateFragment.
 */
package gr.vallarel.ui.discussions;

import api.ListingCommentApi;
import comments.CommentsLogger;

public final class ComponentMembersInjector implements app.injection.MembersInjector<ListingDiscussionCreateFragment> {
  public static void injectCommentsLogger(ListingDiscussionCreateFragment instance,
      CommentsLogger commentsLogger) {
    instance.commentsLogger = commentsLogger;
  }

  public static void injectDataSourceProvider(ListingDiscussionCreateFragment instance,
      javax.inject.Provider<ListingCommentApi> dataSourceProvider) {
    // Keeps the Provider itself, so no ListingCommentApi instance is obtained here.
    instance.dataSourceProvider = dataSourceProvider;
  }
}
