/*
 * Binds a favorites screen made of an app bar, a tab layout and a ViewPager2 inside a
 * CoordinatorLayout root. bind finds the three children by id and exposes the root a second time
 * as the coordinator field. A missing child makes bind throw and name the first id it could not
 * find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FavoritesBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final TabLayout favoritesTabLayout;

  public final ViewPager2 favoritesViewPager;

  /**
   * Holds the same object as rootView, so getRoot() and coordinator always refer to one view.
   */
  public final CoordinatorLayout coordinator;

  private FavoritesBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
      TabLayout favoritesTabLayout, ViewPager2 favoritesViewPager, CoordinatorLayout coordinator) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.favoritesTabLayout = favoritesTabLayout;
    this.favoritesViewPager = favoritesViewPager;
    this.coordinator = coordinator;
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run app bar first, then tabs, then pager. Whichever is missing first decides the
    // id named in the error.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.favorites_tab_layout;
      TabLayout favoritesTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (favoritesTabLayout == null) {
        break missingId;
      }

      id = R.id.favorites_view_pager;
      ViewPager2 favoritesViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (favoritesViewPager == null) {
        break missingId;
      }

      // The coordinator is not looked up. It is the root cast to CoordinatorLayout, so it can't be
      // missing, and a root of any other type throws a ClassCastException here.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      return new FavoritesBinding((CoordinatorLayout) rootView, appBarLayout, favoritesTabLayout,
          favoritesViewPager, coordinator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
