/*
 * Binds a layout that combines a list, empty-state texts, a clear-filters button, a Compose host
 * and a price header under a ConstraintLayout root. bind finds each required child, reuses the
 * root itself as layoutFilters, and delegates the header section to SkuPricesHeaderBinding.bind.
 * No inflate method is offered, so callers supply an already inflated root. A missing child ends
 * in a NullPointerException that names its resource ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ClearFiltersBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button actionClearFilters;

  public final ScrollView clearFiltersContainer;

  public final TextView clearFiltersEmptyStateText;

  public final ComposeView composeSheetHost;

  public final TextView emptyStateText;

  /**
   * Same object as the private root, exposed under a layout-specific name.
   */
  public final ConstraintLayout layoutFilters;

  public final RecyclerView list;

  /**
   * Built from the view with ID sku_prices_header_container, which SkuPricesHeaderBinding.bind in
   * turn requires to be an AppBarLayout holding all of its own header children.
   */
  public final SkuPricesHeaderBinding skuPricesHeader;

  private ClearFiltersBinding(ConstraintLayout rootView, Button actionClearFilters,
      ScrollView clearFiltersContainer, TextView clearFiltersEmptyStateText,
      ComposeView composeSheetHost, TextView emptyStateText, ConstraintLayout layoutFilters,
      RecyclerView list, SkuPricesHeaderBinding skuPricesHeader) {
    this.rootView = rootView;
    this.actionClearFilters = actionClearFilters;
    this.clearFiltersContainer = clearFiltersContainer;
    this.clearFiltersEmptyStateText = clearFiltersEmptyStateText;
    this.composeSheetHost = composeSheetHost;
    this.emptyStateText = emptyStateText;
    this.layoutFilters = layoutFilters;
    this.list = list;
    this.skuPricesHeader = skuPricesHeader;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ClearFiltersBinding bind(View rootView) {
    int id;
    // Lookups run in the order written; the first null result breaks out with id still set to that
    // lookup's ID, and later views are not checked.
    missingId: {
      id = R.id.action_clear_filters;
      Button actionClearFilters = ViewBindings.findChildViewById(rootView, id);
      if (actionClearFilters == null) {
        break missingId;
      }

      id = R.id.clear_filters_container;
      ScrollView clearFiltersContainer = ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersContainer == null) {
        break missingId;
      }

      id = R.id.clear_filters_empty_state_text;
      TextView clearFiltersEmptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersEmptyStateText == null) {
        break missingId;
      }

      id = R.id.composeSheetHost;
      ComposeView composeSheetHost = ViewBindings.findChildViewById(rootView, id);
      if (composeSheetHost == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById never matches the root; no id is set, so a later
      // failure still reports the lookup that actually failed.
      ConstraintLayout layoutFilters = (ConstraintLayout) rootView;

      // Uses the framework ID android.R.id.list rather than an app ID; if this view is missing,
      // getResourceName below resolves it to a name in the android package.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.sku_prices_header_container;
      View skuPricesHeader = ViewBindings.findChildViewById(rootView, id);
      if (skuPricesHeader == null) {
        break missingId;
      }
      // A failure inside the nested bind is not caught here and escapes this method unchanged,
      // naming the missing header child rather than an ID of this layout.
      SkuPricesHeaderBinding binding_skuPricesHeader = SkuPricesHeaderBinding.bind(skuPricesHeader);

      return new ClearFiltersBinding((ConstraintLayout) rootView, actionClearFilters,
          clearFiltersContainer, clearFiltersEmptyStateText, composeSheetHost, emptyStateText,
          layoutFilters, list, binding_skuPricesHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
