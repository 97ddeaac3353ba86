/*
 * Injects a PublicListActivity by assigning the given BottomAppBarViewModelCreator directly to its
 * defaultBottomAppBarViewModelFactory field, with no null check.
 */
package gr.vallarel.ui.publiclists.listing;

import app.injection.MembersInjector;

import bottombar.BottomAppBarViewModelCreator;

public final class PublicListActivityMembersInjector implements
    MembersInjector<PublicListActivity> {

  public static void injectDefaultBottomAppBarViewModelFactory(PublicListActivity instance,
      BottomAppBarViewModelCreator defaultBottomAppBarViewModelFactory) {
    instance.defaultBottomAppBarViewModelFactory = defaultBottomAppBarViewModelFactory;
  }
}
