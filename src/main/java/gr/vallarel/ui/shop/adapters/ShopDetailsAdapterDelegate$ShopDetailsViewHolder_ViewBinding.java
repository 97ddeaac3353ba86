/*
 * Connects the thirteen views of the cell_shop_details row to the nested
 * ShopDetailsAdapterDelegate.ShopDetailsViewHolder. The constructor looks each view up in source
 * as a required view of the field's type, so the row layout must hold all thirteen ids. unbind
 * sets every field back to null and throws IllegalStateException if called a second time.
 */
package gr.vallarel.ui.shop.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class ShopDetailsAdapterDelegate$ShopDetailsViewHolder_ViewBinding implements Unbinder {
  private ShopDetailsAdapterDelegate.ShopDetailsViewHolder target;

  /**
   * Called from ButterKnife.bind in the view holder's constructor, before that constructor uses
   * shopsLocationsTextView.
   */
  public ShopDetailsAdapterDelegate$ShopDetailsViewHolder_ViewBinding(ShopDetailsAdapterDelegate.ShopDetailsViewHolder target, View source) {
    this.target = target;

    target.shopInfoContainer = Utils.findRequiredViewAsType(source, R.id.shop_info_container, "field 'shopInfoContainer'", LinearLayout.class);
    // The view with id shop_map is bound as a TextView under the name shopsLocationsTextView; the
    // adapter delegate hides it when the shop has no address.
    target.shopsLocationsTextView = Utils.findRequiredViewAsType(source, R.id.shop_map, "field 'shopsLocationsTextView'", TextView.class);
    // The logo is bound as a ConstraintLayout, and the delegate passes that layout, not an
    // ImageView, to ImageLoader2.
    target.layoutShopLogo = Utils.findRequiredViewAsType(source, R.id.cell_shop_details_shop_logo, "field 'layoutShopLogo'", ConstraintLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.shop_title, "field 'titleView'", TextView.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shopAddress'", TextView.class);
    target.paymentSectionText = Utils.findRequiredViewAsType(source, R.id.shop_payments_section_text, "field 'paymentSectionText'", TextView.class);
    target.creditTextView = Utils.findRequiredViewAsType(source, R.id.shop_credit, "field 'creditTextView'", TextView.class);
    target.paypalTextView = Utils.findRequiredViewAsType(source, R.id.shop_paypal, "field 'paypalTextView'", TextView.class);
    target.bankTextView = Utils.findRequiredViewAsType(source, R.id.shop_bank, "field 'bankTextView'", TextView.class);
    target.codText = Utils.findRequiredViewAsType(source, R.id.shop_cod_text, "field 'codText'", TextView.class);
    // The container and its inner text view are bound separately so the delegate can hide the
    // whole block while writing text only into the inner view.
    target.shopSuppliersRegisterContainer = Utils.findRequiredViewAsType(source, R.id.shop_suppliers_register_container, "field 'shopSuppliersRegisterContainer'", ViewGroup.class);
    target.shopSuppliersRegister = Utils.findRequiredViewAsType(source, R.id.shop_suppliers_register, "field 'shopSuppliersRegister'", TextView.class);
    // A Spinner, because the delegate fills it with a PhonesSpinnerAdapter rather than plain text.
    target.shopPhones = Utils.findRequiredViewAsType(source, R.id.shop_phones, "field 'shopPhones'", Spinner.class);
  }

  @Override
  public void unbind() {
    ShopDetailsAdapterDelegate.ShopDetailsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind fail on the null check above.
    this.target = null;

    target.shopInfoContainer = null;
    target.shopsLocationsTextView = null;
    target.layoutShopLogo = null;
    target.titleView = null;
    target.shopAddress = null;
    target.paymentSectionText = null;
    target.creditTextView = null;
    target.paypalTextView = null;
    target.bankTextView = null;
    target.codText = null;
    target.shopSuppliersRegisterContainer = null;
    target.shopSuppliersRegister = null;
    target.shopPhones = null;
  }
}
