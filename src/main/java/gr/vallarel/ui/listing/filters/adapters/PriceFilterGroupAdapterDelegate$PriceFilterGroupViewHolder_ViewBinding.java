/*
 * Links a price-range holder to its title layout, its from, between and to labels and its RangeBar
 * by id, and clears all five fields on unbind.
 */
package gr.vallarel.ui.listing.filters.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;
import com.rangebar.RangeBar;

public class PriceFilterGroupAdapterDelegate$PriceFilterGroupViewHolder_ViewBinding implements Unbinder {
  private PriceFilterGroupAdapterDelegate.PriceFilterGroupViewHolder target;

  public PriceFilterGroupAdapterDelegate$PriceFilterGroupViewHolder_ViewBinding(PriceFilterGroupAdapterDelegate.PriceFilterGroupViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws if its id is missing from the layout or the view is of a different type,
    // and the message names the field.
    target.priceTitleLayout = Utils.findRequiredViewAsType(source, R.id.price_title_layout, "field 'priceTitleLayout'", LinearLayout.class);
    target.priceMinTextView = Utils.findRequiredViewAsType(source, R.id.price_from, "field 'priceMinTextView'", TextView.class);
    target.priceBetweenTextView = Utils.findRequiredViewAsType(source, R.id.price_to_title, "field 'priceBetweenTextView'", TextView.class);
    target.priceMaxTextView = Utils.findRequiredViewAsType(source, R.id.price_to, "field 'priceMaxTextView'", TextView.class);
    target.priceRangeBar = Utils.findRequiredViewAsType(source, R.id.price_range_bar, "field 'priceRangeBar'", RangeBar.class);
  }

  @Override
  public void unbind() {
    PriceFilterGroupAdapterDelegate.PriceFilterGroupViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTitleLayout = null;
    target.priceMinTextView = null;
    target.priceBetweenTextView = null;
    target.priceMaxTextView = null;
    target.priceRangeBar = null;
  }
}
