/*
 * Connects the label and value text views of an apply-settings cell to the holder's fields, and
 * clears them once on unbind.
 */
package gr.vallarel.ui.sku.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class BlpKeyValueApplySettingsAdapterDelegate$BlpKeyValueApplySettingsViewHolder_ViewBinding implements Unbinder {
  private BlpKeyValueApplySettingsAdapterDelegate.BlpKeyValueApplySettingsViewHolder target;

  public BlpKeyValueApplySettingsAdapterDelegate$BlpKeyValueApplySettingsViewHolder_ViewBinding(
      BlpKeyValueApplySettingsAdapterDelegate.BlpKeyValueApplySettingsViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required. The field keyText reads cell_blp_setting_label and value reads
    // cell_blp_setting_value, and a missing id or a non-TextView fails construction.
    target.keyText = Utils.findRequiredViewAsType(source, R.id.cell_blp_setting_label, "field 'keyText'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.cell_blp_setting_value, "field 'value'", TextView.class);
  }

  @Override
  public void unbind() {
    BlpKeyValueApplySettingsAdapterDelegate.BlpKeyValueApplySettingsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so calling unbind again throws IllegalStateException.
    this.target = null;

    target.keyText = null;
    target.value = null;
  }
}
