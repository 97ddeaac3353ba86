/*
 * Binds the saved order fragment's six views. The constructor looks up each required id under the
 * given root and stores it, cast to NestedScrollView or TextView, in the matching field. unbind
 * sets all six to null again.
 */
package gr.vallarel.ui.userprofile;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class UserSavedOrderFragment_ViewBinding implements Unbinder {
  private UserSavedOrderFragment target;

  public UserSavedOrderFragment_ViewBinding(UserSavedOrderFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the constructor fail, with the field named in
    // the message.
    target.mSavedOrderContainer = Utils.findRequiredViewAsType(source, R.id.saved_order_nested_scroll, "field 'mSavedOrderContainer'", NestedScrollView.class);
    target.mOrderCode = Utils.findRequiredViewAsType(source, R.id.saved_order_code, "field 'mOrderCode'", TextView.class);
    target.mOrderShop = Utils.findRequiredViewAsType(source, R.id.saved_order_shop, "field 'mOrderShop'", TextView.class);
    target.mOrderItemsCost = Utils.findRequiredViewAsType(source, R.id.saved_order_items_cost, "field 'mOrderItemsCost'", TextView.class);
    target.mOrderItemsShippingCost = Utils.findRequiredViewAsType(source, R.id.saved_order_shipping_cost, "field 'mOrderItemsShippingCost'", TextView.class);
    target.mOrderItemsTotalCost = Utils.findRequiredViewAsType(source, R.id.saved_order_total_cost, "field 'mOrderItemsTotalCost'", TextView.class);
  }

  @Override
  public void unbind() {
    UserSavedOrderFragment target = this.target;
    // Unbinding twice throws, because target is set to null on the first call before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the old view tree.
    target.mSavedOrderContainer = null;
    target.mOrderCode = null;
    target.mOrderShop = null;
    target.mOrderItemsCost = null;
    target.mOrderItemsShippingCost = null;
    target.mOrderItemsTotalCost = null;
  }
}
