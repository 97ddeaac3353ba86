/*
 * Links a custom-range filter holder to its title and its minimum and maximum inputs by id, and
 * clears those three fields again on unbind.
 */
package gr.vallarel.ui.listing.filters.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class CustomFilterGroupAdapterDelegate$CustomFilterGroupViewHolder_ViewBinding implements Unbinder {
  private CustomFilterGroupAdapterDelegate.CustomFilterGroupViewHolder target;

  public CustomFilterGroupAdapterDelegate$CustomFilterGroupViewHolder_ViewBinding(CustomFilterGroupAdapterDelegate.CustomFilterGroupViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated cell or the view has a different
    // type.
    target.customFilterTitle = Utils.findRequiredViewAsType(source, R.id.custom_filter_title, "field 'customFilterTitle'", TextView.class);
    target.customFilterMinTextInput = Utils.findRequiredViewAsType(source, R.id.custom_filter_min_text_input, "field 'customFilterMinTextInput'", AppCompatEditText.class);
    target.customFilterMaxTextInput = Utils.findRequiredViewAsType(source, R.id.custom_filter_max_text_input, "field 'customFilterMaxTextInput'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    CustomFilterGroupAdapterDelegate.CustomFilterGroupViewHolder target = this.target;
    // Unbinding twice throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customFilterTitle = null;
    target.customFilterMinTextInput = null;
    target.customFilterMaxTextInput = null;
  }
}
