package gr.vallarel.ui.sku.comments;

/**
 * Fills the injected fields of CommentAlertDialogFragment.
 */
public interface CommentDialogInjector {
  void injectCommentDialog(CommentAlertDialogFragment commentDialog);
}
