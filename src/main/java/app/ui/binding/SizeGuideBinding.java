/*
 * Binds a size guide screen under a CoordinatorLayout root: a progress bar, an app bar, a close
 * icon and a RecyclerView of systems. bind looks them up in declaration order and returns a holder
 * only when all four are present. Otherwise it throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SizeGuideBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * The id loading_progress_bar is also used by the search results layout. Each bind searches only
   * under the root it is given, so the two do not collide.
   */
  public final ProgressBar loadingProgressBar;

  public final AppBarLayout sizeGuideAppBar;

  public final ImageView sizeGuideClose;

  public final RecyclerView sizeGuideSystems;

  private SizeGuideBinding(CoordinatorLayout rootView, ProgressBar loadingProgressBar,
      AppBarLayout sizeGuideAppBar, ImageView sizeGuideClose, RecyclerView sizeGuideSystems) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
    this.sizeGuideAppBar = sizeGuideAppBar;
    this.sizeGuideClose = sizeGuideClose;
    this.sizeGuideSystems = sizeGuideSystems;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SizeGuideBinding bind(@NonNull View rootView) {
    int id;
    // Every branch either continues with a non-null view or breaks with id holding the failed
    // lookup. If the close icon alone is absent, the message names size_guide_close.
    missingId: {
      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.size_guide_app_bar;
      AppBarLayout sizeGuideAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideAppBar == null) {
        break missingId;
      }

      id = R.id.size_guide_close;
      ImageView sizeGuideClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideClose == null) {
        break missingId;
      }

      id = R.id.size_guide_systems;
      RecyclerView sizeGuideSystems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideSystems == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all four lookups pass. A root of another
      // type throws a ClassCastException instead of the missing-view error.
      return new SizeGuideBinding((CoordinatorLayout) rootView, loadingProgressBar, sizeGuideAppBar,
          sizeGuideClose, sizeGuideSystems);
    }
    // Reached only through a break, so the name always belongs to the first missing required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
