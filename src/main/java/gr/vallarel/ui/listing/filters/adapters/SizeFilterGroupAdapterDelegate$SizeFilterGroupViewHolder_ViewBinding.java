/*
 * Connects a SizeFilterGroupViewHolder to the views inside its cell: the constructor looks up each
 * of the four views by id in the given source view and stores it in the matching holder field, and
 * unbind clears those fields again.
 */
package gr.vallarel.ui.listing.filters.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class SizeFilterGroupAdapterDelegate$SizeFilterGroupViewHolder_ViewBinding implements Unbinder {
  private SizeFilterGroupAdapterDelegate.SizeFilterGroupViewHolder target;

  public SizeFilterGroupAdapterDelegate$SizeFilterGroupViewHolder_ViewBinding(
      SizeFilterGroupAdapterDelegate.SizeFilterGroupViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, and the
    // quoted text names the field in that error.
    target.sizeFilterGroupTitle = Utils.findRequiredViewAsType(source, R.id.size_title, "field 'sizeFilterGroupTitle'", TextView.class);
    target.sizesFilterGroupWizard = Utils.findRequiredViewAsType(source, R.id.sizes_wizard, "field 'sizesFilterGroupWizard'", Button.class);
    target.sizeRecyclerView = Utils.findRequiredViewAsType(source, R.id.size_recycler_view, "field 'sizeRecyclerView'", RecyclerView.class);
    target.filterDivider = Utils.findRequiredView(source, R.id.size_group_divider, "field 'filterDivider'");
  }

  @Override
  public void unbind() {
    SizeFilterGroupAdapterDelegate.SizeFilterGroupViewHolder target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sizeFilterGroupTitle = null;
    target.sizesFilterGroupWizard = null;
    target.sizeRecyclerView = null;
    target.filterDivider = null;
  }
}
