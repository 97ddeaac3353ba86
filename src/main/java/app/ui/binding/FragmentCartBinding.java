/*
 * Resolves every child of the cart screen in one pass and keeps them together for the fragment
 * that owns the view. For the app bar, the empty state and the cart content, bind first finds the
 * include's root view. It then hands that view to the include's own bind, so an exception thrown
 * by those nested binds comes out of this bind. Every other child is looked up directly and cast
 * to its declared type. The root CoordinatorLayout is exposed both by getRoot and by a public
 * field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

/**
 * Binds the cart screen (layout fragment_cart); three children are included layouts bound by their own bindings.
 */
public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProductAppBarBinding appBarLayout;

  /**
   * Holds the same object as rootView. bind assigns it by casting the root, not through an id
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ComposeView composeSheetHost;

  /**
   * Holds the nested binding, not the container view. The container view itself is stored only
   * inside that binding.
   */
  @NonNull
  public final CellCartScreenBinding emptyStateContainer;

  @NonNull
  public final RecyclerListBinding layoutCartContent;

  @NonNull
  public final SwipeRefreshLayout mainContainer;

  @NonNull
  public final ComposeView snackbarHostView;

  private FragmentCartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProductAppBarBinding appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ComposeView composeSheetHost, @NonNull CellCartScreenBinding emptyStateContainer,
      @NonNull RecyclerListBinding layoutCartContent, @NonNull SwipeRefreshLayout mainContainer,
      @NonNull ComposeView snackbarHostView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.composeSheetHost = composeSheetHost;
    this.emptyStateContainer = emptyStateContainer;
    this.layoutCartContent = layoutCartContent;
    this.mainContainer = mainContainer;
    this.snackbarHostView = snackbarHostView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("UnusedDeclaration")
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one to report.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include root is found. Its own missing-view exception
      // therefore escapes before the ids further down are checked.
      ProductAppBarBinding appBarLayoutBinding = ProductAppBarBinding.bind(appBarLayout);

      // This cast precedes the remaining lookups. A root that is not a CoordinatorLayout throws
      // ClassCastException here, after the app bar has already been bound.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.composeSheetHost;
      ComposeView composeSheetHost = ViewBindings.findChildViewById(rootView, id);
      if (composeSheetHost == null) {
        break missingId;
      }

      id = R.id.empty_state_container;
      View emptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContainer == null) {
        break missingId;
      }
      // Runs before layout_cart_content is checked. A problem inside the empty-state include is
      // therefore reported ahead of a missing cart content view.
      CellCartScreenBinding emptyStateContainerBinding = CellCartScreenBinding.bind(emptyStateContainer);

      id = R.id.layout_cart_content;
      View layoutCartContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCartContent == null) {
        break missingId;
      }
      // The last of the three nested binds. The lookups after it are plain single-view lookups.
      RecyclerListBinding layoutCartContentBinding = RecyclerListBinding.bind(layoutCartContent);

      // The refresh container is found among the root's descendants, like the other direct
      // lookups.
      id = R.id.main_container;
      SwipeRefreshLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.snackbar_host_view;
      ComposeView snackbarHostView = ViewBindings.findChildViewById(rootView, id);
      if (snackbarHostView == null) {
        break missingId;
      }

      // rootView and coordinatorLayout refer to one view, so this constructor receives the root
      // twice under two types.
      return new FragmentCartBinding((CoordinatorLayout) rootView, appBarLayoutBinding,
          coordinatorLayout, composeSheetHost, emptyStateContainerBinding, layoutCartContentBinding,
          mainContainer, snackbarHostView);
    }
    // Reached only when one of the direct lookups returned null. Exceptions from the nested binds
    // do not pass through here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
