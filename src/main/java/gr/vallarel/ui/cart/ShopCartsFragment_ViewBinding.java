/*
 * Connects ShopCartsFragment to its layout by finding the six bottom-bar views by id and assigning
 * them to the fragment's fields. unbind reverses this by nulling those fields, and it may run only
 * once per binding.
 */
package gr.vallarel.ui.cart;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.niobiumlabs.android.apps.vallarel.R;

public class ShopCartsFragment_ViewBinding implements Unbinder {
  private ShopCartsFragment target;

  /**
   * ButterKnife's required lookup throws when an id is missing or the view has the wrong type, so
   * the layout must contain all six.
   */
  public ShopCartsFragment_ViewBinding(ShopCartsFragment target, View source) {
    this.target = target;

    target.mBottomAppBar = Utils.findRequiredViewAsType(source, R.id.cart_bottombar, "field 'mBottomAppBar'", AppBarLayout.class);
    target.mCartTotalPriceLabel = Utils.findRequiredViewAsType(source, R.id.cart_total_price_value, "field 'mCartTotalPriceLabel'", TextView.class);
    target.mCartShippingCount = Utils.findRequiredViewAsType(source, R.id.cart_shipping_count, "field 'mCartShippingCount'", TextView.class);
    target.mCartProposalWarning = Utils.findRequiredViewAsType(source, R.id.cart_checkout_warning_button, "field 'mCartProposalWarning'", TextView.class);
    target.mCartProposalWarningContainer = Utils.findRequiredViewAsType(source, R.id.cart_checkout_warning_container, "field 'mCartProposalWarningContainer'", LinearLayout.class);
    target.mCartCheckout = Utils.findRequiredViewAsType(source, R.id.cart_checkout_button, "field 'mCartCheckout'", Button.class);
  }

  /**
   * The stored target is cleared first, so a second call finds null and throws instead of touching
   * a detached fragment.
   */
  @Override
  public void unbind() {
    ShopCartsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomAppBar = null;
    target.mCartTotalPriceLabel = null;
    target.mCartShippingCount = null;
    target.mCartProposalWarning = null;
    target.mCartProposalWarningContainer = null;
    target.mCartCheckout = null;
  }
}
