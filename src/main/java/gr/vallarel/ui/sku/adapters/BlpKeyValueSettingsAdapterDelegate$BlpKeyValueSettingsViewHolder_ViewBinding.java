/*
 * Binding type for the key-value settings holder. Its constructor looks up the required
 * blp_key_text view as a TextView, and unbind refuses to run when no target is held.
 */
package gr.vallarel.ui.sku.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class BlpKeyValueSettingsAdapterDelegate$BlpKeyValueSettingsViewHolder_ViewBinding implements Unbinder {
  private BlpKeyValueSettingsAdapterDelegate$BlpKeyValueSettingsViewHolder target;

  public BlpKeyValueSettingsAdapterDelegate$BlpKeyValueSettingsViewHolder_ViewBinding(
      BlpKeyValueSettingsAdapterDelegate$BlpKeyValueSettingsViewHolder holder,
      View source) {
    // Fails with an exception when the source has no TextView under that id.
    TextView keyText = Utils.findRequiredViewAsType(source, R.id.blp_key_text, "field 'keyText'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
