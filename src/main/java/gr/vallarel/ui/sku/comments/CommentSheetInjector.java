package gr.vallarel.ui.sku.comments;

/**
 * Fills the injected fields of CommentsFragment.
 */
public interface CommentSheetInjector {
  void injectCommentSheet(CommentsFragment commentSheet);
}
