/*
 * Static setters that each store one supplied dependency directly into a field of a
 * CartSavedForLaterModalFragment, with no checks or conversion. The target fields must be
 * non-private, since they are written from this class.
 */
package gr.vallarel.ui.cart;

import app.injection.MembersInjector;

import sdk.router.ActionDispatcherFactory;

import app.screen.base.SensitiveCategoryDialog2;

import app.ui.AnalyticsLogger;

/**
 * Static field injectors for {@link CartSavedForLaterModalFragment}.
 */

public final class CartFragmentMembersInjector implements MembersInjector<CartSavedForLaterModalFragment> {
  public static void setCartNavigator(CartSavedForLaterModalFragment instance, ActionDispatcherFactory cartNavigator) {
    instance.cartNavigator = cartNavigator;
  }

  public static void setCartPresenter(CartSavedForLaterModalFragment instance,
      AnalyticsLogger cartPresenter) {
    instance.cartPresenter = cartPresenter;
  }

  /**
   * The SensitiveCategoryDialog2 value lands in the cartViewModel field, replacing any earlier
   * value.
   */
  public static void setCartViewModel(CartSavedForLaterModalFragment instance,
      SensitiveCategoryDialog2 cartViewModel) {
    instance.cartViewModel = cartViewModel;
  }
}
