/*
 * Wires the dialog fragment's main container and empty-state text into its fields from the
 * inflated source view, failing if either view is absent or has the wrong type, and nulls both
 * fields on unbind.
 */
package gr.vallarel.ui.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class SkzBaseDialogFragment_ViewBinding implements Unbinder {
  private SkzBaseDialogFragment target;

  public SkzBaseDialogFragment_ViewBinding(SkzBaseDialogFragment target, View source) {
    this.target = target;

    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainLayout'", ViewGroup.class);
    target.mEmptyState = Utils.findRequiredViewAsType(source, R.id.empty_state_text, "field 'mEmptyState'", TextView.class);
  }

  @Override
  public void unbind() {
    SkzBaseDialogFragment target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mEmptyState = null;
  }
}
