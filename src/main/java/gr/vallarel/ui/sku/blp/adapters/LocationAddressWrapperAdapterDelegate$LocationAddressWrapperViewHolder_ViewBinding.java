/*
 * Binds the two text views of an address-suggestion view holder by looking them up in the cell's
 * root view, and clears them again when unbound.
 */
package gr.vallarel.ui.sku.blp.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class LocationAddressWrapperAdapterDelegate$LocationAddressWrapperViewHolder_ViewBinding implements Unbinder {
  private LocationAddressWrapperAdapterDelegate.LocationAddressWrapperViewHolder target;

  public LocationAddressWrapperAdapterDelegate$LocationAddressWrapperViewHolder_ViewBinding(
      LocationAddressWrapperAdapterDelegate.LocationAddressWrapperViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout has no view with this id, or if the
    // view is not a TextView, so a renamed id shows up as soon as the cell is created.
    target.suggestionTitle = Utils.findRequiredViewAsType(source, R.id.suggestion_cell_title, "field 'suggestionTitle'", TextView.class);
    target.suggestionSubtitle = Utils.findRequiredViewAsType(source, R.id.suggestion_cell_subtitle, "field 'suggestionSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationAddressWrapperAdapterDelegate.LocationAddressWrapperViewHolder target = this.target;
    // A binding can be cleared only once; a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggestionTitle = null;
    target.suggestionSubtitle = null;
  }
}
