/*
 * bind looks up each required child of the inflated root by id, in a fixed order, and wraps the
 * results with the root. If a child is missing, it throws and names the first id it could not
 * find. getRoot returns the same root that bind was given.
 */
package com.niobiumlabs.android.apps.vallarel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

/** Views of fragment_favorite_post that the liked posts' tab binds: its pull-to-refresh frame and empty state. */
public final class FragmentFavoritePostBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final SwipeRefreshLayout swipeContainer;

  public final TextView emptyState;

  private FragmentFavoritePostBinding(FrameLayout rootView, SwipeRefreshLayout swipeContainer, TextView emptyState) {
    this.rootView = rootView;
    this.swipeContainer = swipeContainer;
    this.emptyState = emptyState;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * rootView is cast to FrameLayout, so a root of any other type throws ClassCastException even if
   * every child is found.
   */
  public static FragmentFavoritePostBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the missing view's
    // id. The single throw below therefore reports that id, and reaching the return means both
    // views were found.
    missingId: {
      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.empty_state;
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      return new FragmentFavoritePostBinding((FrameLayout) rootView, swipeContainer, emptyState);
    }
    // getResourceName gives the id's package:type/name form, so the message names the view instead
    // of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
