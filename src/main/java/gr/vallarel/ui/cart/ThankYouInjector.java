/*
 * Sets CartThankYouActivity's bottom bar creator and session through two static setters; the
 * creator goes into the field named defaultBottomAppBarViewModelFactory, and each call overwrites
 * its field.
 */
package gr.vallarel.ui.cart;

import bottombar.BottomAppBarViewModelCreator;

import app.injection.MembersInjector;

import app.api.AuthSession;

public final class ThankYouInjector implements MembersInjector<CartThankYouActivity> {
  public static void injectBottomAppBarViewModelCreator(CartThankYouActivity instance,
      BottomAppBarViewModelCreator bottomAppBarViewModelCreator) {
    instance.defaultBottomAppBarViewModelFactory = bottomAppBarViewModelCreator;
  }

  public static void injectSession(CartThankYouActivity instance, AuthSession session) {
    instance.session = session;
  }
}
