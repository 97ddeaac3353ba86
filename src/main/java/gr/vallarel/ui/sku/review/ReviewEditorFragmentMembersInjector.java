package gr.vallarel.ui.sku.review;

import api.UserApi;

import app.inject.UserVideoUploadTusPresenter2;

/**
 * Member injectors for ReviewMediaUploadFragment; each assigns one field.
 */
public final class ReviewEditorFragmentMembersInjector implements gt.a_2<ReviewMediaUploadFragment> {
  public static void injectReviewEditorProvider(ReviewMediaUploadFragment instance,
      UserApi reviewEditorProvider) {
    instance.userDataSource = reviewEditorProvider;
  }

  /**
   * The router argument is stored as userVideoUploadTusPresenterComponent.
   */
  public static void injectReviewEditorRouter(ReviewMediaUploadFragment instance,
      UserVideoUploadTusPresenter2 reviewEditorRouter) {
    instance.userVideoUploadTusPresenterComponent = reviewEditorRouter;
  }
}
