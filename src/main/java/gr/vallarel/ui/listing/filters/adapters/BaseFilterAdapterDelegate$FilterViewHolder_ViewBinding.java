/*
 * Links a filter-cell holder to its views. The constructor looks up each view by id inside the
 * given root and stores it in the holder's matching field, and unbind clears those fields again.
 */
package gr.vallarel.ui.listing.filters.adapters;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseFilterAdapterDelegate$FilterViewHolder_ViewBinding implements Unbinder {
  private BaseFilterAdapterDelegate.FilterViewHolder target;

  public BaseFilterAdapterDelegate$FilterViewHolder_ViewBinding(BaseFilterAdapterDelegate.FilterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // type, and the message names the field.
    target.filterTitle = Utils.findRequiredViewAsType(source, R.id.filter_title, "field 'filterTitle'", TextView.class);
    target.filterEnabledBox = Utils.findRequiredViewAsType(source, R.id.filter_enabled_box, "field 'filterEnabledBox'", ImageView.class);
    target.filterEnabledRadio = Utils.findRequiredViewAsType(source, R.id.filter_enabled_radio, "field 'filterEnabledRadio'", CompoundButton.class);
    target.filterDivider = Utils.findRequiredView(source, R.id.filter_divider, "field 'filterDivider'");
    target.filterColorIcon = Utils.findRequiredViewAsType(source, R.id.filter_icon, "field 'filterColorIcon'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    BaseFilterAdapterDelegate.FilterViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterTitle = null;
    target.filterEnabledBox = null;
    target.filterEnabledRadio = null;
    target.filterDivider = null;
    target.filterColorIcon = null;
  }
}
