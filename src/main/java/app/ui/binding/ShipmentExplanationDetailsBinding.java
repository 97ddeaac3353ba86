/*
 * Holds the views of the cell_cart_shipment_explanation_details layout: a ConstraintLayout of text
 * views for a shop name, item count, weight, product cost and shipping costs, plus a Group.
 * inflate builds the tree and passes its root to bind, which resolves the nine children in a fixed
 * order and constructs the binding only when every one is present. The first absent id stops the
 * walk and is named in a NullPointerException. Fields are final, so callers can change these
 * views' content but cannot replace the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.niobiumlabs.android.apps.vallarel.R;

public final class ShipmentExplanationDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countFromShop;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to every view the group references,
   * rather than to a single view.
   */
  @NonNull
  public final Group productCostGroup;

  @NonNull
  public final TextView productsCostLabel;

  @NonNull
  public final TextView productsCostValue;

  @NonNull
  public final TextView shippingCostAfterDiscountValue;

  @NonNull
  public final TextView shippingCostLabel;

  @NonNull
  public final TextView shippingProductCostValue;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView weight;

  private ShipmentExplanationDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countFromShop, @NonNull Group productCostGroup,
      @NonNull TextView productsCostLabel, @NonNull TextView productsCostValue,
      @NonNull TextView shippingCostAfterDiscountValue, @NonNull TextView shippingCostLabel,
      @NonNull TextView shippingProductCostValue, @NonNull TextView shopName,
      @NonNull TextView weight) {
    this.rootView = rootView;
    this.countFromShop = countFromShop;
    this.productCostGroup = productCostGroup;
    this.productsCostLabel = productsCostLabel;
    this.productsCostValue = productsCostValue;
    this.shippingCostAfterDiscountValue = shippingCostAfterDiscountValue;
    this.shippingCostLabel = shippingCostLabel;
    this.shippingProductCostValue = shippingProductCostValue;
    this.shopName = shopName;
    this.weight = weight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipmentExplanationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so its layout parameters are used, but attaching is left to the addView
    // call below. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_cart_shipment_explanation_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentExplanationDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.count_from_shop;
      TextView countFromShop = ViewBindings.findChildViewById(rootView, id);
      if (countFromShop == null) {
        break missingId;
      }

      id = R.id.product_cost_group;
      // Lookup order is alphabetical by id. If both product_cost_group and weight are missing, the
      // message names product_cost_group.
      Group productCostGroup = ViewBindings.findChildViewById(rootView, id);
      if (productCostGroup == null) {
        break missingId;
      }

      id = R.id.products_cost_label;
      TextView productsCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (productsCostLabel == null) {
        break missingId;
      }

      id = R.id.products_cost_value;
      TextView productsCostValue = ViewBindings.findChildViewById(rootView, id);
      if (productsCostValue == null) {
        break missingId;
      }

      id = R.id.shipping_cost_after_discount_value;
      // All cost values are plain TextViews; nothing here formats or checks their contents.
      TextView shippingCostAfterDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (shippingCostAfterDiscountValue == null) {
        break missingId;
      }

      id = R.id.shipping_cost_label;
      TextView shippingCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (shippingCostLabel == null) {
        break missingId;
      }

      id = R.id.shipping_product_cost_value;
      TextView shippingProductCostValue = ViewBindings.findChildViewById(rootView, id);
      if (shippingProductCostValue == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all nine lookups, so a root of the wrong type is
      // detected only once every child has been found.
      return new ShipmentExplanationDetailsBinding((ConstraintLayout) rootView, countFromShop,
          productCostGroup, productsCostLabel, productsCostValue, shippingCostAfterDiscountValue,
          shippingCostLabel, shippingProductCostValue, shopName, weight);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
