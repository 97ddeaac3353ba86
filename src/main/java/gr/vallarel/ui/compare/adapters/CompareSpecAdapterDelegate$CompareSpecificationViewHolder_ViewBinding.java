/*
 * Connects the specification-row holder to its layout by finding views by ID in the source view.
 * Unbind checks whether the target was already cleared.
 */
package gr.vallarel.ui.compare.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class CompareSpecAdapterDelegate$CompareSpecificationViewHolder_ViewBinding implements Unbinder {
  private CompareSpecAdapterDelegate$CompareSpecificationViewHolder target;

  @UiThread
  public CompareSpecAdapterDelegate$CompareSpecificationViewHolder_ViewBinding(CompareSpecAdapterDelegate$CompareSpecificationViewHolder target,
      View source) {
    // Fails at once if the source view holds no TextView with this ID.
    TextView titleFirst = Utils.findRequiredViewAsType(source, R.id.specification_title_first, "field 'titleFirst'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    // A null target means the bindings were already cleared, so the call fails with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
