/*
 * Wraps an already inflated view tree whose root is a CoordinatorLayout, exposing a list, its
 * swipe-refresh wrapper and an included action wall as typed final fields. The constructor is
 * private, so bind is the only way to get an instance. It looks up each required child in a fixed
 * order and either returns a fully populated binding or throws NullPointerException naming the
 * first id it could not find.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.niobiumlabs.android.apps.vallarel.R;

/**
 * Binds a refreshable list together with an included action wall layout.
 */
public final class ActionWallListBinding implements androidx.viewbinding.ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * Holds the nested binding that ActionWallBinding.bind builds from the included view, not the
   * raw view itself.
   */
  public final ActionWallBinding actionWallLayout;

  public final RecyclerView list;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The same object as rootView, because bind casts the root itself to fill this field.
   */
  public final CoordinatorLayout container;

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  private ActionWallListBinding(CoordinatorLayout rootView, ActionWallBinding actionWallLayout,
      RecyclerView list, SwipeRefreshLayout swipeRefreshLayout,
      CoordinatorLayout container) {
    this.rootView = rootView;
    this.actionWallLayout = actionWallLayout;
    this.list = list;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.container = container;
  }

  public static ActionWallListBinding bind(View rootView) {
    int id;
    // Each step stores its id before checking for null. Breaking out therefore leaves id naming
    // the first missing view: if the list is absent, id is android.R.id.list when control reaches
    // the throw.
    missingId: {
      id = R.id.action_wall_layout;
      View actionWallLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.action_wall_layout);
      if (actionWallLayout == null) {
        break missingId;
      }
      // The included layout is bound before the list is looked up, so any exception from
      // ActionWallBinding.bind propagates ahead of the later checks.
      ActionWallBinding binding_actionWallLayout = ActionWallBinding.bind(actionWallLayout);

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

      // This cast has no lookup behind it, so a root that is not a CoordinatorLayout fails with
      // ClassCastException rather than the missing-id error.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      return new ActionWallListBinding((CoordinatorLayout) rootView, binding_actionWallLayout, list,
          swipeRefreshLayout, container);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
