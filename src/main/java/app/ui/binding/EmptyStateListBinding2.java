/*
 * Wraps an already inflated view whose root is a CoordinatorLayout holding an empty-state
 * container, a profile header sub-layout, a list and a progress bar. Only bind is offered, so
 * callers pass a view they built themselves. bind resolves each child by id in order, wraps the
 * header in ProfileHeaderBinding, and throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class EmptyStateListBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat emptyState;

  @NonNull
  public final ProfileHeaderBinding header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loadingProgressBar;

  private EmptyStateListBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat emptyState, @NonNull ProfileHeaderBinding header,
      @NonNull RecyclerView list, @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.header = header;
    this.list = list;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateListBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.empty_state;
      LinearLayoutCompat emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // ProfileHeaderBinding.bind runs on the header's own root, so its child lookups are scoped
      // to that sub-layout.
      ProfileHeaderBinding binding_header = ProfileHeaderBinding.bind(header);

      // The list uses the platform id android.R.id.list, so a missing list is reported as
      // android:id/list rather than under the app's own package.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a CoordinatorLayout, even though
      // all children were found.
      return new EmptyStateListBinding2((CoordinatorLayout) rootView, emptyState, binding_header,
          list, loadingProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
