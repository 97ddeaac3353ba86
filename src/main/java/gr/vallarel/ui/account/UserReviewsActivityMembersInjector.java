/*
 * Sets the single injected field of UserReviewsActivity, the BottomAppBarViewModelCreator, storing
 * the given value unchanged with no null check.
 */
package gr.vallarel.ui.account;

import app.injection.MembersInjector;

import bottombar.BottomAppBarViewModelCreator;

public final class UserReviewsActivityMembersInjector implements MembersInjector<UserReviewsActivity> {
  public static void injectDefaultBottomAppBarViewModelFactory(UserReviewsActivity instance,
      BottomAppBarViewModelCreator defaultBottomAppBarViewModelFactory) {
    instance.defaultBottomAppBarViewModelFactory = defaultBottomAppBarViewModelFactory;
  }
}
