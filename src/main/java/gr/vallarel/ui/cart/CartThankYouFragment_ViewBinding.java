/*
 * Finds the fifteen views that CartThankYouFragment reads by resource id and assigns each one to
 * the matching fragment field, and sets them all back to null on unbind. Each lookup uses the
 * quoted field name in its failure message when the view is missing or of another type, so a
 * layout without one of these ids fails as soon as the binding is built. The binding keeps its
 * fragment only between construction and the first unbind.
 */
package gr.vallarel.ui.cart;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.niobiumlabs.android.apps.vallarel.R;

public final class CartThankYouFragment_ViewBinding implements Unbinder {
  private CartThankYouFragment target;

  /**
   * Each lookup searches only below source, so ids that other screens also use, such as the
   * empty-state text, resolve to this layout's own views.
   */
  public CartThankYouFragment_ViewBinding(CartThankYouFragment target, View source) {
    this.target = target;

    target.scrollview = Utils.findRequiredViewAsType(source, R.id.main_scrollview, "field 'scrollview'", ScrollView.class);
    target.cartThankYouEmailNotifyHeader = Utils.findRequiredViewAsType(source, R.id.cart_thank_you_email_notify_header, "field 'cartThankYouEmailNotifyHeader'", TextView.class);
    target.cartThankYouOrderNumberValue = Utils.findRequiredViewAsType(source, R.id.cart_thank_you_order_number_value, "field 'cartThankYouOrderNumberValue'", TextView.class);
    target.cartThankYouOrderDeliveryHeader = Utils.findRequiredViewAsType(source, R.id.cart_thank_you_order_delivery_header, "field 'cartThankYouOrderDeliveryHeader'", TextView.class);
    target.cartThankYouOrderDeliveryValue = Utils.findRequiredViewAsType(source, R.id.cart_thank_you_order_delivery_value, "field 'cartThankYouOrderDeliveryValue'", TextView.class);
    target.cartThankYouOrderPaymentMethodValue = Utils.findRequiredViewAsType(source, R.id.cart_thank_you_order_payment_method_value, "field 'cartThankYouOrderPaymentMethodValue'", TextView.class);
    // The shop list is bound as a plain RecyclerView; its adapter and layout manager are not set
    // here.
    target.shopList = Utils.findRequiredViewAsType(source, R.id.cart_thank_you_shop_list, "field 'shopList'", RecyclerView.class);
    target.cartThankYouOrderShippingAddressHeader = Utils.findRequiredViewAsType(source, R.id.cart_thank_you_order_shipping_address_header, "field 'cartThankYouOrderShippingAddressHeader'", TextView.class);
    target.cartThankYouOrderShippingAddressValue = Utils.findRequiredViewAsType(source, R.id.cart_thank_you_order_shipping_address_value, "field 'cartThankYouOrderShippingAddressValue'", TextView.class);
    target.backToHome = Utils.findRequiredViewAsType(source, R.id.cart_thank_you_back_to_home_button, "field 'backToHome'", Button.class);
    target.viewOrder = Utils.findRequiredViewAsType(source, R.id.cart_thank_you_order_status_button, "field 'viewOrder'", Button.class);
    // Bound as a constraint Group, so one field controls the visibility of every view the layout
    // puts in that group.
    target.successGroup = Utils.findRequiredViewAsType(source, R.id.group_success, "field 'successGroup'", Group.class);
    target.emptyStateText = Utils.findRequiredViewAsType(source, R.id.empty_state_text, "field 'emptyStateText'", TextView.class);
    // Typed as CheckBox, so the fragment can read and set the checked state directly.
    target.enablePushNotificationCheckbox = Utils.findRequiredViewAsType(source, R.id.cart_thank_you_enable_push_notification, "field 'enablePushNotificationCheckbox'", CheckBox.class);
    target.layoutHelpCenter = Utils.findRequiredViewAsType(source, R.id.cart_thank_you_help_center_entry, "field 'layoutHelpCenter'", MaterialCardView.class);
  }

  /**
   * The fields are cleared in the same order they were bound. A second call finds target already
   * null and throws IllegalStateException instead of clearing anything twice.
   */
  @Override
  public void unbind() {
    CartThankYouFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollview = null;
    target.cartThankYouEmailNotifyHeader = null;
    target.cartThankYouOrderNumberValue = null;
    target.cartThankYouOrderDeliveryHeader = null;
    target.cartThankYouOrderDeliveryValue = null;
    target.cartThankYouOrderPaymentMethodValue = null;
    target.shopList = null;
    target.cartThankYouOrderShippingAddressHeader = null;
    target.cartThankYouOrderShippingAddressValue = null;
    target.backToHome = null;
    target.viewOrder = null;
    target.successGroup = null;
    target.emptyStateText = null;
    target.enablePushNotificationCheckbox = null;
    target.layoutHelpCenter = null;
  }
}
