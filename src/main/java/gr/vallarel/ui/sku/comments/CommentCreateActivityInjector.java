package gr.vallarel.ui.sku.comments;

/**
 * Fills the injected fields of CommentCreateActivity.
 */
public interface CommentCreateActivityInjector {
  void injectCommentCreateActivity(CommentCreateActivity commentCreateActivity);
}
