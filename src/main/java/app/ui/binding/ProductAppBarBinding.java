/*
 * Binds an app bar layout whose root is an AppBarLayout holding a ConstraintLayout container and a
 * ComposeView for header content. bind takes the root by cast, then requires both children, and
 * the root is exposed both through getRoot and as appBarLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductAppBarBinding implements ViewBinding {
  private final AppBarLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ConstraintLayout constraintContainer;

  public final ComposeView headerComponentsView;

  private ProductAppBarBinding(AppBarLayout rootView, AppBarLayout appBarLayout,
      ConstraintLayout constraintContainer, ComposeView headerComponentsView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintContainer = constraintContainer;
    this.headerComponentsView = headerComponentsView;
  }

  @Override
  public AppBarLayout getRoot() {
    return rootView;
  }

  public static ProductAppBarBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a wrong root type fails with ClassCastException
      // instead of the missing-view message. id is still unassigned here, which compiles because
      // no break can happen before the first lookup sets it.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.constraint_container;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.header_components_view;
      ComposeView headerComponentsView = ViewBindings.findChildViewById(rootView, id);
      if (headerComponentsView == null) {
        break missingId;
      }

      return new ProductAppBarBinding((AppBarLayout) rootView, appBarLayout, constraintContainer, headerComponentsView);
    }
    // id holds constraint_container or header_components_view, whichever lookup came back null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
