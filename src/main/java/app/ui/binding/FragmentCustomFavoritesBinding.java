/*
 * Wraps a FrameLayout root and the single pull-to-refresh layout under it; bind fails with
 * NullPointerException naming that layout's id when it is missing, and getRoot returns the same
 * root it was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

/**
 * Binds fragment_custom_favorites, the favourites of one list: its pull-to-refresh layout.
 */
public final class FragmentCustomFavoritesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentCustomFavoritesBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomFavoritesBinding bind(@NonNull View rootView) {
    // With one required view, the check is inline instead of a labeled block with breaks.
    int id = R.id.swipe_refresh_layout;
    SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
    if (swipeRefreshLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root's type is not checked before this cast; a root other than a FrameLayout throws
    // ClassCastException.
    return new FragmentCustomFavoritesBinding((FrameLayout) rootView, swipeRefreshLayout);
  }
}
