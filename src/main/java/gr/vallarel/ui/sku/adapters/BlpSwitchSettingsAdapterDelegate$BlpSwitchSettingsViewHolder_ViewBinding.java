/*
 * Connects the BLP switch cell's view holder to its layout through ButterKnife. The constructor
 * finds the container, header and switch views in the inflated cell and stores them on the holder,
 * and unbind sets them back to null. Every lookup is required, so a layout that lacks one of these
 * ids fails while binding instead of leaving a null field.
 */
package gr.vallarel.ui.sku.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class BlpSwitchSettingsAdapterDelegate$BlpSwitchSettingsViewHolder_ViewBinding implements Unbinder {
  private BlpSwitchSettingsAdapterDelegate.BlpSwitchSettingsViewHolder target;

  public BlpSwitchSettingsAdapterDelegate$BlpSwitchSettingsViewHolder_ViewBinding(BlpSwitchSettingsAdapterDelegate.BlpSwitchSettingsViewHolder target, View source) {
    this.target = target;

    target.skuSwitchContainer = Utils.findRequiredViewAsType(source, R.id.sku_blp_switch_container, "field 'skuSwitchContainer'", ViewGroup.class);
    target.skuSwitchCellHeader = Utils.findRequiredViewAsType(source, R.id.sku_blp_switch_cell_header, "field 'skuSwitchCellHeader'", TextView.class);
    target.skuCellSwitch = Utils.findRequiredViewAsType(source, R.id.sku_blp_cell_switch, "field 'skuCellSwitch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    BlpSwitchSettingsAdapterDelegate.BlpSwitchSettingsViewHolder target = this.target;
    // Only one unbind is allowed per binding, because the target is dropped right after this
    // check, so a second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skuSwitchContainer = null;
    target.skuSwitchCellHeader = null;
    target.skuCellSwitch = null;
  }
}
