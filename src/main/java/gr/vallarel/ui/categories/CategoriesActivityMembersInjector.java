/*
 * Static setters that place a bottom app bar ViewModel creator and a search query state into
 * fields of a CategoriesActivity, exactly as given.
 */
package gr.vallarel.ui.categories;

import bottombar.BottomAppBarViewModelCreator;

import gr.vallarel.widgets.topbar.SearchQueryState;

import app.injection.MembersInjector;

/**
 * Static field injectors for {@link CategoriesActivity}.
 */
public final class CategoriesActivityMembersInjector implements MembersInjector<CategoriesActivity> {
  public static void setDefaultBottomAppBarViewModelFactory(CategoriesActivity instance, BottomAppBarViewModelCreator defaultBottomAppBarViewModelFactory) {
    instance.defaultBottomAppBarViewModelFactory = defaultBottomAppBarViewModelFactory;
  }

  /**
   * Writes the field topBarState, not a field named topBar.
   */
  public static void setTopBar(CategoriesActivity instance, SearchQueryState topBar) {
    instance.topBarState = topBar;
  }
}
