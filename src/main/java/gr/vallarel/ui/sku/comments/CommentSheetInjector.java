package gr.vallarel.ui.sku.comments;

/**
 * Fills the injected fields of CommentsFragment, and of CommentsDetailFragment (a question's thread).
 */
public interface CommentSheetInjector {
  void injectCommentSheet(CommentsFragment commentSheet);

  void injectCommentsDetail(CommentsDetailFragment commentsDetail);
}
