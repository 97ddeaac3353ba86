/*
 * Binds a size-selection layout under a ConstraintLayout root. It combines three included layouts,
 * each wrapped in its own binding (loading indicator, action buttons and sizes header), with a
 * ComposeView for the sizes and a divider. bind resolves them in a fixed order, wraps each
 * included root as soon as it is found, and throws a NullPointerException naming the first missing
 * ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class SkuSizesLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ProgressBarBinding loadingBinding;

  public final SkuActionButtonsBinding actionsBinding;

  public final ComposeView sizesComposeView;

  public final View addToCartDivider;

  public final SkuSizesHeaderBinding headerBinding;

  private SkuSizesLayoutBinding(ConstraintLayout rootView, ProgressBarBinding loadingBinding,
      SkuActionButtonsBinding actionsBinding, ComposeView sizesComposeView, View addToCartDivider,
      SkuSizesHeaderBinding headerBinding) {
    this.rootView = rootView;
    this.loadingBinding = loadingBinding;
    this.actionsBinding = actionsBinding;
    this.sizesComposeView = sizesComposeView;
    this.addToCartDivider = addToCartDivider;
    this.headerBinding = headerBinding;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SkuSizesLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      // Found as a plain View and wrapped by ProgressBarBinding.bind only after the null check, so
      // that call never receives null.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      ProgressBarBinding loadingBinding = ProgressBarBinding.bind(loading);

      id = R.id.partial_sku_vertical_actions;
      View partialSkuVerticalActions = ViewBindings.findChildViewById(rootView, id);
      if (partialSkuVerticalActions == null) {
        break missingId;
      }
      // Wrapping happens before the later lookups, so this nested binding is built even when a
      // view further down turns out to be missing and the whole bind fails.
      SkuActionButtonsBinding actionsBinding = SkuActionButtonsBinding.bind(partialSkuVerticalActions);

      id = R.id.sizes_host_compose_view;
      ComposeView sizesComposeView = ViewBindings.findChildViewById(rootView, id);
      if (sizesComposeView == null) {
        break missingId;
      }

      id = R.id.sku_sizes_add_to_cart_button_divider;
      View addToCartDivider = ViewBindings.findChildViewById(rootView, id);
      if (addToCartDivider == null) {
        break missingId;
      }

      id = R.id.sku_sizes_header_container;
      View skuSizesHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (skuSizesHeaderContainer == null) {
        break missingId;
      }
      SkuSizesHeaderBinding headerBinding = SkuSizesHeaderBinding.bind(skuSizesHeaderContainer);

      // Stores the nested bindings, not their root views, so callers reach the included views
      // through loadingBinding, actionsBinding and headerBinding.
      return new SkuSizesLayoutBinding((ConstraintLayout) rootView, loadingBinding, actionsBinding,
          sizesComposeView, addToCartDivider, headerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
