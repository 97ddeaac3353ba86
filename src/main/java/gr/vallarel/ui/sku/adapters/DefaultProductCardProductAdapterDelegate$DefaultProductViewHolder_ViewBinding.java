/*
 * Connects the product-card row holder to its layout through ButterKnife: the title, sizes text,
 * availability icon and availability text are looked up as required views and stored on the
 * holder, and unbind sets them back to null. A missing id makes the lookup fail at bind time
 * instead of leaving a null field.
 */
package gr.vallarel.ui.sku.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class DefaultProductCardProductAdapterDelegate$DefaultProductViewHolder_ViewBinding implements Unbinder {
  private DefaultProductCardProductAdapterDelegate.DefaultProductViewHolder target;

  public DefaultProductCardProductAdapterDelegate$DefaultProductViewHolder_ViewBinding(DefaultProductCardProductAdapterDelegate.DefaultProductViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.cell_product_card_product_title, "field 'title'", TextView.class);
    target.availableSizes = Utils.findRequiredViewAsType(source, R.id.cell_product_card_product_sizes, "field 'availableSizes'", TextView.class);
    target.availabilityIndicator = Utils.findRequiredViewAsType(source, R.id.cell_product_availability_indicator, "field 'availabilityIndicator'", ImageView.class);
    target.availabilityText = Utils.findRequiredViewAsType(source, R.id.cell_product_availability_text, "field 'availabilityText'", TextView.class);
  }

  @Override
  public void unbind() {
    DefaultProductCardProductAdapterDelegate.DefaultProductViewHolder target = this.target;
    // Unbinding twice throws, because the target is cleared straight after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.availableSizes = null;
    target.availabilityIndicator = null;
    target.availabilityText = null;
  }
}
