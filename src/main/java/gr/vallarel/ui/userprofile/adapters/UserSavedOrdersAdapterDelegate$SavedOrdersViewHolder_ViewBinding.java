/*
 * Connects the date, shop name and shop-logo container of a saved-orders row to the holder's
 * fields through Butter Knife, and clears them on unbind.
 */
package gr.vallarel.ui.userprofile.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class UserSavedOrdersAdapterDelegate$SavedOrdersViewHolder_ViewBinding implements Unbinder {
  private UserSavedOrdersAdapterDelegate.SavedOrdersViewHolder target;

  public UserSavedOrdersAdapterDelegate$SavedOrdersViewHolder_ViewBinding(
      UserSavedOrdersAdapterDelegate.SavedOrdersViewHolder target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'date'", TextView.class);
    target.shop = Utils.findRequiredViewAsType(source, R.id.order_shop, "field 'shop'", TextView.class);
    // The logo target is a ConstraintLayout, not an ImageView, so the lookup throws if the layout
    // declares another type under this id.
    target.layoutShopLogo = Utils.findRequiredViewAsType(source, R.id.order_shop_logo, "field 'layoutShopLogo'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    UserSavedOrdersAdapterDelegate.SavedOrdersViewHolder target = this.target;
    // Clearing target before the fields makes any repeated unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.shop = null;
    target.layoutShopLogo = null;
  }
}
