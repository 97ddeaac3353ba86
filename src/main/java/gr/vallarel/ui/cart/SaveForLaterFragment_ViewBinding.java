/*
 * Finds the empty-state text view of SaveForLaterFragment by resource id for its emptyState field,
 * and sets the field back to null on unbind; a second unbind throws IllegalStateException.
 */
package gr.vallarel.ui.cart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public final class SaveForLaterFragment_ViewBinding implements Unbinder {
  private SaveForLaterFragment target;

  public SaveForLaterFragment_ViewBinding(SaveForLaterFragment target, View source) {
    this.target = target;

    target.emptyState = Utils.findRequiredViewAsType(source, R.id.empty_state_text, "field 'emptyState'", TextView.class);
  }

  @Override
  public void unbind() {
    SaveForLaterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyState = null;
  }
}
