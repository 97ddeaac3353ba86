package gr.vallarel.ui.categories;

import bottombar.BottomAppBarViewModelCreator;

import gr.vallarel.widgets.topbar.SearchQueryState;

import app.injection.MembersInjector;

/**
 * Static field injectors for {@link CategoriesActivity}.
 */
public final class CategoriesActivityMembersInjector implements MembersInjector<CategoriesActivity> {
  /**
   * The setter names do not match the fields they set; go by the field being assigned.
   */
  public static void setNavigator(CategoriesActivity instance, BottomAppBarViewModelCreator navigator) {
    instance.defaultBottomAppBarViewModelFactory = navigator;
  }

  public static void setTopBar(CategoriesActivity instance, SearchQueryState topBar) {
    instance.topBarState = topBar;
  }
}
