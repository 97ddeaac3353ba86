package gr.vallarel.ui.sku.comments;

/**
 * Fills the injected fields of CommentAddFragment.
 */
public interface CommentEditInjector {
  void injectCommentEdit(CommentAddFragment commentEdit);
}
