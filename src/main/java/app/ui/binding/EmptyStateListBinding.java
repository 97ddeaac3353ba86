/*
 * Wraps an inflated FrameLayout root that holds an empty-state text, a list and a swipe-refresh
 * wrapper. bind has no inflate companion here, so it takes a view that is already inflated. It
 * checks the text, the list and the refresh layout in that order, and throws NullPointerException
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.niobiumlabs.android.apps.vallarel.R;

/**
 * Binds a refreshable list with an empty-state text.
 */
public final class EmptyStateListBinding implements androidx.viewbinding.ViewBinding {
  private final FrameLayout rootView;

  public final TextView emptyStateText;

  public final RecyclerView list;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The same object as rootView, since bind casts the root itself to fill it.
   */
  public final FrameLayout container;

  private EmptyStateListBinding(FrameLayout rootView, TextView emptyStateText, RecyclerView list,
      SwipeRefreshLayout swipeRefreshLayout, FrameLayout container) {
    this.rootView = rootView;
    this.emptyStateText = emptyStateText;
    this.list = list;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static EmptyStateListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.empty_state_text;
      TextView emptyStateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.empty_state_text);
      if (emptyStateText == null) {
        break missingId;
      }

      // Uses the platform id android.R.id.list rather than an app id, so the layout's list must
      // carry that platform id.
      id = android.R.id.list;
      RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, android.R.id.list);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a FrameLayout is found only
      // once every child is present.
      FrameLayout container = (FrameLayout) rootView;

      return new EmptyStateListBinding((FrameLayout) rootView, emptyStateText, list, swipeRefreshLayout, container);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
