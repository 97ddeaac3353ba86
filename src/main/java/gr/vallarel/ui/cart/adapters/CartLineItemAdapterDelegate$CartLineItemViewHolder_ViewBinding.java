/*
 * Looks up each view of a cart line item cell in the given root view and assigns it to the
 * matching field of the view holder, then sets those fields back to null on unbind. The
 * constructor does every lookup at once. Unbind works only once per instance, because it clears
 * its own reference to the holder and throws if it is called again.
 */
package gr.vallarel.ui.cart.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class CartLineItemAdapterDelegate$CartLineItemViewHolder_ViewBinding implements Unbinder {
  private CartLineItemAdapterDelegate.CartLineItemViewHolder target;

  public CartLineItemAdapterDelegate$CartLineItemViewHolder_ViewBinding(
      CartLineItemAdapterDelegate.CartLineItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once, naming the field, if the id is not found under the source view
    // or the view is not of the given class, so a layout mismatch shows up while binding rather
    // than later as a null field.
    target.lineItemInfoImage = Utils.findRequiredViewAsType(source, R.id.line_item_info_image, "field 'lineItemInfoImage'", ImageView.class);
    target.lineItemImage = Utils.findRequiredViewAsType(source, R.id.line_item_image, "field 'lineItemImage'", ImageView.class);
    target.lineItemTitle = Utils.findRequiredViewAsType(source, R.id.line_item_title, "field 'lineItemTitle'", TextView.class);
    target.lineItemRemove = Utils.findRequiredViewAsType(source, R.id.line_item_remove, "field 'lineItemRemove'", TextView.class);
    target.lineItemSaveForLater = Utils.findRequiredViewAsType(source, R.id.line_item_save_for_later, "field 'lineItemSaveForLater'", TextView.class);
    target.lineItemMinusQuantity = Utils.findRequiredViewAsType(source, R.id.line_item_minus_quantity, "field 'lineItemMinusQuantity'", ImageButton.class);
    target.lineItemQuantityCounter = Utils.findRequiredViewAsType(source, R.id.line_item_quantity_counter, "field 'lineItemQuantityCounter'", TextView.class);
    target.lineItemPlusQuantity = Utils.findRequiredViewAsType(source, R.id.line_item_plus_quantity, "field 'lineItemPlusQuantity'", ImageButton.class);
    target.lineItemFromShop = Utils.findRequiredViewAsType(source, R.id.line_item_from_shop, "field 'lineItemFromShop'", TextView.class);
    target.lineItemPrice = Utils.findRequiredViewAsType(source, R.id.line_item_price, "field 'lineItemPrice'", TextView.class);
    target.lineItemValues = Utils.findRequiredViewAsType(source, R.id.line_item_values, "field 'lineItemValues'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CartLineItemAdapterDelegate.CartLineItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call fails the check above instead
    // of touching a holder that was already released.
    this.target = null;

    target.lineItemInfoImage = null;
    target.lineItemImage = null;
    target.lineItemTitle = null;
    target.lineItemRemove = null;
    target.lineItemSaveForLater = null;
    target.lineItemMinusQuantity = null;
    target.lineItemQuantityCounter = null;
    target.lineItemPlusQuantity = null;
    target.lineItemFromShop = null;
    target.lineItemPrice = null;
    target.lineItemValues = null;
  }
}
