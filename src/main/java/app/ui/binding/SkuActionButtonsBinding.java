/*
 * Binds the action area of a SKU layout rooted at a ConstraintLayout. bind finds five children by
 * ID: two ComposeViews, two Buttons and a nested ConstraintLayout. It also exposes the root itself
 * as rootContainer. There is no inflate method, so callers bind a view they have already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.niobiumlabs.android.apps.vallarel.R;

public final class SkuActionButtonsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a child found by action_buttons and is distinct from the root; rootContainer is the
   * root.
   */
  @NonNull
  public final ConstraintLayout actionButtons;

  @NonNull
  public final ComposeView buyNowAction;

  @NonNull
  public final Button cartButton;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final Button shopsButton;

  @NonNull
  public final ComposeView shopInfo;

  /**
   * Parameter order differs from both field order and lookup order; the constructor call in bind
   * must keep this sequence.
   */
  private SkuActionButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionButtons, @NonNull ComposeView shopInfo,
      @NonNull ComposeView buyNowAction, @NonNull Button cartButton,
      @NonNull ConstraintLayout rootContainer, @NonNull Button shopsButton) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.shopInfo = shopInfo;
    this.buyNowAction = buyNowAction;
    this.cartButton = cartButton;
    this.rootContainer = rootContainer;
    this.shopsButton = shopsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }


  @NonNull
  public static SkuActionButtonsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check leaves this block and reaches the exception; for example, a missing
    // shop_info means sku_buy_now_action is never looked up.
    missingId: {
      id = R.id.action_buttons;
      ConstraintLayout actionButtons = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.shop_info;
      ComposeView shopInfo = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shopInfo == null) {
        break missingId;
      }

      id = R.id.sku_buy_now_action;
      ComposeView buyNowAction = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buyNowAction == null) {
        break missingId;
      }

      id = R.id.sku_cart_action;
      Button cartButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      // This is assigned between lookups, so the cast fails with ClassCastException on a
      // non-ConstraintLayout root before sku_shops_action is checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.sku_shops_action;
      Button shopsButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shopsButton == null) {
        break missingId;
      }

      // rootView and rootContainer are the same object.
      return new SkuActionButtonsBinding((ConstraintLayout) rootView, actionButtons, shopInfo,
          buyNowAction, cartButton, rootContainer, shopsButton);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
