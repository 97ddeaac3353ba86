package gr.vallarel.ui.categories;

import bottombar.BottomAppBarViewModelCreator;

import gr.vallarel.widgets.topbar.SearchQueryState;

import app.injection.MembersInjector;

/**
 * Static field injectors for {@link CategoriesListViewActivity}.
 */

public final class CategoriesListViewActivityMembersInjector implements MembersInjector<CategoriesListViewActivity> {
  /**
   * The setter names do not match the fields they set; go by the field being assigned.
   */
  public static void setNavigator(CategoriesListViewActivity instance, BottomAppBarViewModelCreator navigator) {
    instance.defaultBottomAppBarViewModelFactory = navigator;
  }

  public static void setTopBar(CategoriesListViewActivity instance, SearchQueryState topBar) {
    instance.topBarState = topBar;
  }
}
