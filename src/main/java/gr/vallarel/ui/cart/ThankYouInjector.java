package gr.vallarel.ui.cart;

import bottombar.BottomAppBarViewModelCreator;

import app.injection.a_2;

import app.api.AuthSession;

/**
 * Each method assigns one field of the given CartThankYouActivity.
 */
public final class ThankYouInjector implements a_2<CartThankYouActivity> {
  public static void injectBottomAppBarViewModelCreator(CartThankYouActivity instance,
      BottomAppBarViewModelCreator bottomAppBarViewModelCreator) {
    instance.bottomAppBarViewModelCreator = bottomAppBarViewModelCreator;
  }

  public static void injectSession(CartThankYouActivity instance, AuthSession session) {
    instance.session = session;
  }
}
