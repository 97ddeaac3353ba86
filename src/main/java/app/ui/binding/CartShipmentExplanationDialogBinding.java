/*
 * Finds the six views of the shipping explanation sheet under a LinearLayout root and holds them
 * as public fields for the caller to fill. bind checks them in a fixed order and stops at the
 * first absent one, throwing NullPointerException with that view's resource name, so a binding is
 * never returned half-filled.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

/** The views of the cart's shipping explanation sheet (layout cart_shipment_explanation_dialog). */
public final class CartShipmentExplanationDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View closeGrip;

  public final TextView helpLink;

  public final RecyclerView recyclerView;

  public final TextView shippingCostValue;

  public final TextView shippingCostValueAfterDiscount;

  public final TextView title;

  private CartShipmentExplanationDialogBinding(LinearLayout rootView, View closeGrip,
      TextView helpLink, RecyclerView recyclerView, TextView shippingCostValue,
      TextView shippingCostValueAfterDiscount, TextView title) {
    this.rootView = rootView;
    this.closeGrip = closeGrip;
    this.helpLink = helpLink;
    this.recyclerView = recyclerView;
    this.shippingCostValue = shippingCostValue;
    this.shippingCostValueAfterDiscount = shippingCostValueAfterDiscount;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CartShipmentExplanationDialogBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so when a break leaves the block id names the view that
    // was missing, and the views after it are never searched.
    missingId: {
      id = R.id.close_grip;
      View closeGrip = ViewBindings.findChildViewById(rootView, id);
      if (closeGrip == null) {
        break missingId;
      }

      id = R.id.help_link;
      TextView helpLink = ViewBindings.findChildViewById(rootView, id);
      if (helpLink == null) {
        break missingId;
      }

      // Only the id is checked; a view with this id but of another type fails the assignment with
      // ClassCastException rather than the missing-view error.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shipping_cost_value;
      TextView shippingCostValue = ViewBindings.findChildViewById(rootView, id);
      if (shippingCostValue == null) {
        break missingId;
      }

      id = R.id.shipping_cost_value_after_discount;
      TextView shippingCostValueAfterDiscount = ViewBindings.findChildViewById(rootView, id);
      if (shippingCostValueAfterDiscount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast unchecked; it must be the sheet's LinearLayout.
      return new CartShipmentExplanationDialogBinding((LinearLayout) rootView, closeGrip, helpLink,
          recyclerView, shippingCostValue, shippingCostValueAfterDiscount, title);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
