package com.niobiumlabs.android.apps.vallarel.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.niobiumlabs.android.apps.vallarel.R;

/** Views of fragment_favorites that the favourites screen binds: its app bar, tabs and pager. */
public final class FragmentFavoritesBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final TabLayout favoritesTabLayout;

  public final ViewPager2 favoritesViewPager;

  private FragmentFavoritesBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
      TabLayout favoritesTabLayout, ViewPager2 favoritesViewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.favoritesTabLayout = favoritesTabLayout;
    this.favoritesViewPager = favoritesViewPager;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentFavoritesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.favorites_tab_layout;
      TabLayout favoritesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoritesTabLayout == null) {
        break missingId;
      }

      id = R.id.favorites_view_pager;
      ViewPager2 favoritesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (favoritesViewPager == null) {
        break missingId;
      }

      return new FragmentFavoritesBinding((CoordinatorLayout) rootView, appBarLayout, favoritesTabLayout,
          favoritesViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
