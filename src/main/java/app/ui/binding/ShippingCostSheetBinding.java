/*
 * Binds the shipping-cost sheet layout, whose root is a NestedScrollView. bind finds ten required
 * views beneath the root: the close grip, two dividers, the help link, the list, the main
 * container, the cost label, the cost value, the discounted value and the title. It passes them
 * with the root to the private constructor, and callers then update the sheet through the public
 * fields. The first lookup that returns null ends the sequence with a NullPointerException naming
 * that id. The ids are drawn from three resource classes: this app's R, the platform's android.R,
 * and a library's resource class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.niobiumlabs.android.apps.vallarel.R;

public final class ShippingCostSheetBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by getRoot. It comes from the single cast at the end of bind, so bind fails with
   * ClassCastException unless it is given a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The plain View fields, this one and both dividers, are stored without a cast, so any view type
   * under those ids is accepted.
   */
  @NonNull
  public final View closeGrip;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView helpLink;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView shippingCostLabel;

  @NonNull
  public final TextView shippingCostValue;

  @NonNull
  public final TextView shippingCostValueAfterDiscount;

  @NonNull
  public final TextView title;

  private ShippingCostSheetBinding(@NonNull NestedScrollView rootView, @NonNull View closeGrip,
      @NonNull View divider, @NonNull View dividerBottom, @NonNull TextView helpLink,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout mainContainer,
      @NonNull TextView shippingCostLabel, @NonNull TextView shippingCostValue,
      @NonNull TextView shippingCostValueAfterDiscount, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeGrip = closeGrip;
    this.divider = divider;
    this.dividerBottom = dividerBottom;
    this.helpLink = helpLink;
    this.recyclerView = recyclerView;
    this.mainContainer = mainContainer;
    this.shippingCostLabel = shippingCostLabel;
    this.shippingCostValue = shippingCostValue;
    this.shippingCostValueAfterDiscount = shippingCostValueAfterDiscount;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Only descendants of rootView are searched, because findChildViewById looks inside the root's
   * children and never matches the root itself.
   */
  @NonNull
  public static ShippingCostSheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break from any check below skips the return and reaches the exception with id naming the
    // view that was not found.
    missingId: {
      id = R.id.close_grip;
      View closeGrip = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeGrip == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.help_link;
      TextView helpLink = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (helpLink == null) {
        break missingId;
      }

      id = android.R.id.list;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.shipping_cost_label;
      TextView shippingCostLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shippingCostLabel == null) {
        break missingId;
      }

      id = R.id.shipping_cost_value;
      TextView shippingCostValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shippingCostValue == null) {
        break missingId;
      }

      id = R.id.shipping_cost_value_after_discount;
      TextView shippingCostValueAfterDiscount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shippingCostValueAfterDiscount == null) {
        break missingId;
      }

      // The title id is referenced through a library's resource class rather than this app's R;
      // the lookup only compares its integer value against the views beneath the root.
      id = zendesk.core.R.id_2.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView here only, once all ten views are found.
      return new ShippingCostSheetBinding((NestedScrollView) rootView, closeGrip, divider,
          dividerBottom, helpLink, recyclerView, mainContainer, shippingCostLabel,
          shippingCostValue, shippingCostValueAfterDiscount, title);
    }
    // For example, a missing help link produces a message ending in the resource name of
    // help_link, of the form package:id/help_link.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
