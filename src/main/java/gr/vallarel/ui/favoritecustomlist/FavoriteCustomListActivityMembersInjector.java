/*
 * Sets the bottom app bar factory on a FavoriteCustomListActivity by assigning the field directly,
 * so that field must stay visible within this package.
 */
package gr.vallarel.ui.favoritecustomlist;

import app.injection.MembersInjector;

import bottombar.BottomAppBarViewModelCreator;

public final class FavoriteCustomListActivityMembersInjector
    implements MembersInjector<FavoriteCustomListActivity> {

  public static void injectDefaultBottomAppBarViewModelFactory(FavoriteCustomListActivity activity,
      BottomAppBarViewModelCreator defaultBottomAppBarViewModelFactory) {
    activity.defaultBottomAppBarViewModelFactory = defaultBottomAppBarViewModelFactory;
  }
}
