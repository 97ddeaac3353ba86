/*
 * Static setters that write a UserApi and an upload presenter into two fields of a
 * ReviewMediaUploadFragment, each as a plain assignment.
 */
package gr.vallarel.ui.sku.review;

import api.UserApi;

import app.inject.UserVideoUploadTusPresenter2;

public final class ReviewEditorFragmentMembersInjector implements app.injection.MembersInjector<ReviewMediaUploadFragment> {
  public static void injectUserDataSource(ReviewMediaUploadFragment instance,
      UserApi userDataSource) {
    instance.userDataSource = userDataSource;
  }

  public static void injectUserVideoUploadTusPresenterComponent(ReviewMediaUploadFragment instance,
      UserVideoUploadTusPresenter2 userVideoUploadTusPresenterComponent) {
    // The UserVideoUploadTusPresenter2 goes into a field named
    // userVideoUploadTusPresenterComponent.
    instance.userVideoUploadTusPresenterComponent = userVideoUploadTusPresenterComponent;
  }
}
