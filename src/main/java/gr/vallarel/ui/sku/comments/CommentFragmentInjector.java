package gr.vallarel.ui.sku.comments;

/**
 * Fills the injected fields of SkuCommentActionsBottomSheet.
 */
public interface CommentFragmentInjector {
  void injectCommentFragment(SkuCommentActionsBottomSheet commentFragment);
}
