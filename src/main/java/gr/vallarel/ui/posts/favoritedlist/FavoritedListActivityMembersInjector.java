/*
 * Static setter that stores a BottomAppBarViewModelCreator directly in the activity's
 * package-visible field, checking neither argument.
 */
package gr.vallarel.ui.posts.favoritedlist;

import bottombar.BottomAppBarViewModelCreator;

public final class FavoritedListActivityMembersInjector
        implements app.injection.MembersInjector<FavoritedListActivity> {

    public static void injectDefaultBottomAppBarViewModelFactory(
            FavoritedListActivity instance, BottomAppBarViewModelCreator defaultBottomAppBarViewModelFactory) {
        instance.defaultBottomAppBarViewModelFactory = defaultBottomAppBarViewModelFactory;
    }
}
