/*
 * Butter Knife style binder for QuickFilterAdapterDelegate.ViewHolder: the constructor finds the
 * chip with id quick_filter in the row view and stores it in the holder, and unbind clears that
 * field again, once per binding.
 */
package gr.vallarel.ui.listing.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.Chip;
import com.niobiumlabs.android.apps.vallarel.R;

public final class QuickFilterAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private QuickFilterAdapterDelegate.ViewHolder target;

  @UiThread
  public QuickFilterAdapterDelegate$ViewHolder_ViewBinding(QuickFilterAdapterDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or is not a Chip, and names filterChip
    // in the message.
    target.filterChip = Utils.findRequiredViewAsType(source, R.id.quick_filter, "field 'filterChip'", Chip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickFilterAdapterDelegate.ViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterChip = null;
  }
}
