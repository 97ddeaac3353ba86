/*
 * Wires the eight views of the product-list header cell to the holder's fields and nulls all of
 * them on unbind. The switch, button, container and text views are looked up with their exact
 * types. The divider and the location and payment containers are fetched as plain views.
 */
package gr.vallarel.ui.sku.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class BlpProductHeaderAdapterDelegate$BlpProductHeaderAdapterViewHolder_ViewBinding implements Unbinder {
  private BlpProductHeaderAdapterDelegate.BlpProductHeaderAdapterViewHolder target;

  public BlpProductHeaderAdapterDelegate$BlpProductHeaderAdapterViewHolder_ViewBinding(
      BlpProductHeaderAdapterDelegate.BlpProductHeaderAdapterViewHolder target, View source) {
    // Held until unbind; while it is set, a single unbind is allowed.
    this.target = target;

    // Every lookup is required, so a header layout missing any of these ids fails inside
    // ButterKnife.bind, before the holder attaches its listeners.
    target.sortingSwitch = Utils.findRequiredViewAsType(source, R.id.sku_blp_header_sort_switch, "field 'sortingSwitch'", SwitchCompat.class);
    target.blpFiltersButton = Utils.findRequiredViewAsType(source, R.id.sku_blp_header_filters_button, "field 'blpFiltersButton'", Button.class);
    target.blpMainActionContainer = Utils.findRequiredViewAsType(source, R.id.sku_blp_header_main_container, "field 'blpMainActionContainer'", ConstraintLayout.class);
    // Fetched without a type check, because the holder only changes the visibility or sets click
    // listeners on these three views.
    target.headerMainActionDivider = Utils.findRequiredView(source, R.id.sku_blp_header_divider, "field 'headerMainActionDivider'");
    target.blpLocation = Utils.findRequiredView(source, R.id.sku_blp_header_location_container, "field 'blpLocation'");
    target.blpLocationText = Utils.findRequiredViewAsType(source, R.id.sku_blp_header_location_text, "field 'blpLocationText'", TextView.class);
    target.blpPaymentMethod = Utils.findRequiredView(source, R.id.sku_blp_header_payment_method_container, "field 'blpPaymentMethod'");
    target.blpPaymentMethodText = Utils.findRequiredViewAsType(source, R.id.sku_blp_header_payment_method_text, "field 'blpPaymentMethodText'", TextView.class);
  }

  @Override
  public void unbind() {
    BlpProductHeaderAdapterDelegate.BlpProductHeaderAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws rather than running again.
    this.target = null;

    // Nulling every field drops the holder's references to the header views.
    target.sortingSwitch = null;
    target.blpFiltersButton = null;
    target.blpMainActionContainer = null;
    target.headerMainActionDivider = null;
    target.blpLocation = null;
    target.blpLocationText = null;
    target.blpPaymentMethod = null;
    target.blpPaymentMethodText = null;
  }
}
