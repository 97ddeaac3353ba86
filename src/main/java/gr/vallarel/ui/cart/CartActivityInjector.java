/*
 * Assigns CartActivity's bottom bar creator, session and search query state fields through three
 * independent static setters. Each setter overwrites its field with the value passed.
 */
package gr.vallarel.ui.cart;

import bottombar.BottomAppBarViewModelCreator;

import gr.vallarel.widgets.topbar.SearchQueryState;

import app.injection.MembersInjector;

import app.api.AuthSession;

public final class CartActivityInjector implements MembersInjector<CartActivity> {
  /**
   * The creator is stored in the field named defaultBottomAppBarViewModelFactory.
   */
  public static void injectBottomAppBarViewModelCreator(CartActivity instance,
      BottomAppBarViewModelCreator bottomAppBarViewModelCreator) {
    instance.defaultBottomAppBarViewModelFactory = bottomAppBarViewModelCreator;
  }

  public static void injectSession(CartActivity instance, AuthSession session) {
    instance.session = session;
  }

  public static void injectSearchQueryState(CartActivity instance,
      SearchQueryState searchQueryState) {
    instance.searchQueryState = searchQueryState;
  }
}
