/*
 * Binds the action area of a SKU screen under a ConstraintLayout root: a container, a Compose cart
 * action, a disabled-cart message, two shop buttons and an optional cart-quantity text. bind is
 * the only entry point and resolves the views in field order. Every view but the quantity text
 * must exist, and the first missing required id is thrown as a NullPointerException with its
 * resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class SkuActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Callers must null-check this field before use, because bind stores whatever the lookup
   * returned, null included.
   */
  @Nullable
  public final TextView cartQuantityInfo;

  @NonNull
  public final LinearLayout skuActionsContainer;

  @NonNull
  public final ComposeView skuCartAction;

  /**
   * Refers to the same object as rootView, exposed a second time under this name.
   */
  @NonNull
  public final ConstraintLayout skuActionsRoot;

  @NonNull
  public final TextView skuDisabledCartMessage;

  @NonNull
  public final Button skuShopAction;

  @NonNull
  public final Button skuShopActionCombined;

  private SkuActionsBinding(@NonNull ConstraintLayout rootView,
      @Nullable TextView cartQuantityInfo, @NonNull LinearLayout skuActionsContainer,
      @NonNull ComposeView skuCartAction, @NonNull ConstraintLayout skuActionsRoot,
      @NonNull TextView skuDisabledCartMessage, @NonNull Button skuShopAction,
      @NonNull Button skuShopActionCombined) {
    this.rootView = rootView;
    this.cartQuantityInfo = cartQuantityInfo;
    this.skuActionsContainer = skuActionsContainer;
    this.skuCartAction = skuCartAction;
    this.skuActionsRoot = skuActionsRoot;
    this.skuDisabledCartMessage = skuDisabledCartMessage;
    this.skuShopAction = skuShopAction;
    this.skuShopActionCombined = skuShopActionCombined;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkuActionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Optional view: not present in every layout variant.
      id = R.id.cart_quantity_info;
      // No null check follows, so a missing view leaves this null and the next assignment to id
      // simply overwrites it. This id can never appear in the thrown message.
      TextView cartQuantityInfo = ViewBindings.findChildViewById(rootView, id);

      // The id searched is sku_actions_inner_container, while the field is named
      // skuActionsContainer.
      id = R.id.sku_actions_inner_container;
      LinearLayout skuActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (skuActionsContainer == null) {
        break missingId;
      }

      id = R.id.sku_cart_action;
      ComposeView skuCartAction = ViewBindings.findChildViewById(rootView, id);
      if (skuCartAction == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, because findChildViewById never matches rootView
      // itself. The cast runs after two lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once the container and cart action have been found.
      ConstraintLayout skuActionsRoot = (ConstraintLayout) rootView;

      id = R.id.sku_disabled_cart_message;
      TextView skuDisabledCartMessage = ViewBindings.findChildViewById(rootView, id);
      if (skuDisabledCartMessage == null) {
        break missingId;
      }

      id = R.id.sku_shop_action;
      Button skuShopAction = ViewBindings.findChildViewById(rootView, id);
      if (skuShopAction == null) {
        break missingId;
      }

      id = R.id.sku_shop_action_combined;
      Button skuShopActionCombined = ViewBindings.findChildViewById(rootView, id);
      if (skuShopActionCombined == null) {
        break missingId;
      }

      return new SkuActionsBinding((ConstraintLayout) rootView, cartQuantityInfo,
          skuActionsContainer, skuCartAction, skuActionsRoot, skuDisabledCartMessage, skuShopAction,
          skuShopActionCombined);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
