/*
 * Binds a home sheet whose root is a CoordinatorLayout holding a Compose host, a swipe-to-refresh
 * container, a recycler list, and a loading background with a progress bar. bind looks up five
 * views by id and returns a binding only when all of them are found. The root doubles as
 * contentLayout, so that field and getRoot return the same object. No inflate is offered, so the
 * caller must supply a root that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class HomeSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView composeSheetHost;

  /**
   * The same object as the root. It is not looked up by id.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View loadingBackground;

  @NonNull
  public final ProgressBar progressBar;

  private HomeSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView composeSheetHost, @NonNull CoordinatorLayout contentLayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView,
      @NonNull View loadingBackground, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.composeSheetHost = composeSheetHost;
    this.contentLayout = contentLayout;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.loadingBackground = loadingBackground;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Preconditions: the root must be a CoordinatorLayout, and the five looked-up ids must exist
   * among its descendants.
   */
  @NonNull
  public static HomeSheetBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.composeSheetHost;
      ComposeView composeSheetHost = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeSheetHost == null) {
        break missingId;
      }

      // Taken from the root by cast, with no lookup and no null check, because the lookup helper
      // searches descendants and not the root itself. If composeSheetHost was found, a root of
      // another type fails here with ClassCastException.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.home_swipe_refresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The platform list id, searched only within this root's descendants.
      id = android.R.id.list;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Typed as plain View, so any view class under this id is accepted without a cast.
      id = R.id.loading_background_view;
      View loadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackground == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast again here. This yields the same CoordinatorLayout already stored as
      // contentLayout.
      return new HomeSheetBinding((CoordinatorLayout) rootView, composeSheetHost, contentLayout,
          swipeRefresh, recyclerView, loadingBackground, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
