/*
 * Binds the twelve named children of the sections screen under its CoordinatorLayout root. Eleven
 * are looked up directly and cast to their declared types, including AnchorNavigationView and
 * BelviZoView. The loading indicator is instead bound through ProgressBarBinding. Lookups stop at
 * the first absent id, so no object is ever built with a missing child. Callers reach every child
 * through public final fields, and the root through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

import gr.vallarel.ui.common.AnchorNavigationView;
import gr.vallarel.ui.sections.belvizo.BelviZoView;

/**
 * Binds the sections screen (fragment_sections) with its list, sticky headers, bottom overview and several
 * Compose hosts.
 */
public final class FragmentSectionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AnchorNavigationView anchorNavigationComposeView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  /**
   * The field name belviZo is bound from the id bottom_overview, not from an id with the same
   * name.
   */
  @NonNull
  public final BelviZoView belviZo;

  @NonNull
  public final ComposeView cartOverviewFiltersButtonContainer;

  @NonNull
  public final ComposeView composeModal;

  @NonNull
  public final ComposeView composeSheetHost;

  /**
   * A plain TextView looked up under the id empty. bind does not set its text or visibility.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final ComposeView floatingPromoBar;

  /**
   * Uses the platform id android.R.id.list rather than an app id.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout listContainer;

  /**
   * Holds the nested binding for the loading include, not a view. Its root view is reached through
   * that binding's getRoot.
   */
  @NonNull
  public final ProgressBarBinding loading;

  /**
   * A second RecyclerView, looked up separately from list under sticky_headers. bind does not
   * connect the two.
   */
  @NonNull
  public final RecyclerView stickyHeaders;

  private FragmentSectionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AnchorNavigationView anchorNavigationComposeView,
      @NonNull ConstraintLayout bottomContainer, @NonNull BelviZoView belviZo,
      @NonNull ComposeView cartOverviewFiltersButtonContainer, @NonNull ComposeView composeModal,
      @NonNull ComposeView composeSheetHost, @NonNull TextView empty,
      @NonNull ComposeView floatingPromoBar, @NonNull RecyclerView list,
      @NonNull RelativeLayout listContainer, @NonNull ProgressBarBinding loading,
      @NonNull RecyclerView stickyHeaders) {
    this.rootView = rootView;
    this.anchorNavigationComposeView = anchorNavigationComposeView;
    this.bottomContainer = bottomContainer;
    this.belviZo = belviZo;
    this.cartOverviewFiltersButtonContainer = cartOverviewFiltersButtonContainer;
    this.composeModal = composeModal;
    this.composeSheetHost = composeSheetHost;
    this.empty = empty;
    this.floatingPromoBar = floatingPromoBar;
    this.list = list;
    this.listContainer = listContainer;
    this.loading = loading;
    this.stickyHeaders = stickyHeaders;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("UnusedDeclaration")
  public static FragmentSectionsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one to report.
    int id;
    missingId: {
      id = R.id.anchor_navigation_compose_view;
      // The found view is cast to AnchorNavigationView at this assignment. Any other type under
      // this id throws ClassCastException here.
      AnchorNavigationView anchorNavigationComposeView = ViewBindings.findChildViewById(rootView, id);
      if (anchorNavigationComposeView == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // Looked up under bottom_overview and cast to BelviZoView.
      id = R.id.bottom_overview;
      BelviZoView belviZo = ViewBindings.findChildViewById(rootView, id);
      if (belviZo == null) {
        break missingId;
      }

      id = R.id.cart_overview_filters_button_container;
      ComposeView cartOverviewFiltersButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartOverviewFiltersButtonContainer == null) {
        break missingId;
      }

      id = R.id.compose_modal;
      ComposeView composeModal = ViewBindings.findChildViewById(rootView, id);
      if (composeModal == null) {
        break missingId;
      }

      id = R.id.composeSheetHost;
      ComposeView composeSheetHost = ViewBindings.findChildViewById(rootView, id);
      if (composeSheetHost == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.floating_promo_bar;
      ComposeView floatingPromoBar = ViewBindings.findChildViewById(rootView, id);
      if (floatingPromoBar == null) {
        break missingId;
      }

      // Platform id. This view must be a RecyclerView for the assignment to succeed.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_container;
      RelativeLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The nested bind runs before sticky_headers is checked. An error inside the loading include
      // is therefore reported ahead of a missing sticky header list.
      ProgressBarBinding loadingBinding = ProgressBarBinding.bind(loading);

      id = R.id.sticky_headers;
      RecyclerView stickyHeaders = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeaders == null) {
        break missingId;
      }

      // The root is cast only after all twelve children were resolved. The constructor receives
      // the loading binding, not the raw loading view.
      return new FragmentSectionsBinding((CoordinatorLayout) rootView, anchorNavigationComposeView,
          bottomContainer, belviZo, cartOverviewFiltersButtonContainer, composeModal,
          composeSheetHost, empty, floatingPromoBar, list, listContainer, loadingBinding,
          stickyHeaders);
    }
    // For example, if only floating_promo_bar is missing, the message ends in
    // ":id/floating_promo_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
