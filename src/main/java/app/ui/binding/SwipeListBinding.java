/*
 * Wraps a pull-to-refresh list screen under a ConstraintLayout: a SwipeRefreshLayout, a
 * RecyclerView using the framework id android.R.id.list, and an empty-state TextView. bind takes a
 * root that is already inflated and returns the holder only when all three children are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class SwipeListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView emptyStateText;

  public final RecyclerView list;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private SwipeListBinding(ConstraintLayout rootView, TextView emptyStateText, RecyclerView list,
      SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyStateText = emptyStateText;
    this.list = list;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SwipeListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.empty_state_text;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      // This is the platform list id, so the layout must declare the RecyclerView with that id and
      // not an app id.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Lookups depend only on ids, so the refresh layout is resolved last even if it encloses the
      // list in the view hierarchy.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new SwipeListBinding((ConstraintLayout) rootView, emptyStateText, list,
          swipeRefreshLayout);
    }
    // The error names whichever of the three ids was being searched when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
