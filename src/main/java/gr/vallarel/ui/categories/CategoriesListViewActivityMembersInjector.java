/*
 * Static setters that store a bottom app bar ViewModel creator and a search query state into
 * fields of a CategoriesListViewActivity, unchanged.
 */
package gr.vallarel.ui.categories;

import bottombar.BottomAppBarViewModelCreator;

import gr.vallarel.widgets.topbar.SearchQueryState;

import app.injection.MembersInjector;

/**
 * Static field injectors for {@link CategoriesListViewActivity}.
 */

public final class CategoriesListViewActivityMembersInjector implements MembersInjector<CategoriesListViewActivity> {
  public static void setDefaultBottomAppBarViewModelFactory(CategoriesListViewActivity instance, BottomAppBarViewModelCreator defaultBottomAppBarViewModelFactory) {
    instance.defaultBottomAppBarViewModelFactory = defaultBottomAppBarViewModelFactory;
  }

  /**
   * The value is stored in topBarState; no field named topBar is involved.
   */
  public static void setTopBar(CategoriesListViewActivity instance, SearchQueryState topBar) {
    instance.topBarState = topBar;
  }
}
