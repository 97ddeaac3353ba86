/*
 * Copies the order cell's seven views into the EcommerceOrdersListViewHolder fields and clears
 * them again on unbind, in the pattern ButterKnife uses for @BindView fields. The constructor
 * resolves each view by id from the source view, and unbind nulls the same seven fields so the
 * holder stops referencing views that may be discarded.
 */
package gr.vallarel.ui.userprofile.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class EcommerceOrderAdapterDelegate$EcommerceOrdersListViewHolder_ViewBinding implements Unbinder {
  private EcommerceOrderAdapterDelegate.EcommerceOrdersListViewHolder target;

  public EcommerceOrderAdapterDelegate$EcommerceOrdersListViewHolder_ViewBinding(EcommerceOrderAdapterDelegate.EcommerceOrdersListViewHolder target,
      View source) {
    // Kept so unbind can reach the holder; unbind sets it back to null, which marks this binding
    // as cleared.
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another type; the
    // quoted text names the field in that error.
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.itemFirst = Utils.findRequiredViewAsType(source, R.id.order_item_first, "field 'itemFirst'", ImageView.class);
    target.itemSecond = Utils.findRequiredViewAsType(source, R.id.order_item_second, "field 'itemSecond'", ImageView.class);
    target.itemThird = Utils.findRequiredViewAsType(source, R.id.order_item_third, "field 'itemThird'", ImageView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.orderDate = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'orderDate'", TextView.class);
    target.orderDeliveriesCount = Utils.findRequiredViewAsType(source, R.id.order_suborders_count, "field 'orderDeliveriesCount'", TextView.class);
  }

  @Override
  public void unbind() {
    EcommerceOrderAdapterDelegate.EcommerceOrdersListViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderStatus = null;
    target.itemFirst = null;
    target.itemSecond = null;
    target.itemThird = null;
    target.orderNumber = null;
    target.orderDate = null;
    target.orderDeliveriesCount = null;
  }
}
