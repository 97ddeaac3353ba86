/*
 * Binds the two title and two value TextViews of a two-column specification row to its holder, and
 * clears them on unbind. Each lookup by ID fails at once if the view is missing or has another
 * type. Unbind may run only once, because it nulls the stored target.
 */
package gr.vallarel.ui.compare.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class CompareTwoColumnAdapterDelegate$CompareTwoSpecificationViewHolder_ViewBinding implements Unbinder {
  private CompareTwoColumnAdapterDelegate.CompareTwoSpecificationViewHolder target;

  @UiThread
  public CompareTwoColumnAdapterDelegate$CompareTwoSpecificationViewHolder_ViewBinding(CompareTwoColumnAdapterDelegate.CompareTwoSpecificationViewHolder target,
      View source) {
    this.target = target;

    // The three-column binding reuses these four IDs, so both layouts must define them.
    target.titleFirst = Utils.findRequiredViewAsType(source, R.id.specification_title_first, "field 'titleFirst'", TextView.class);
    target.titleSecond = Utils.findRequiredViewAsType(source, R.id.specification_title_second, "field 'titleSecond'", TextView.class);
    target.valueFirst = Utils.findRequiredViewAsType(source, R.id.specification_value_first, "field 'valueFirst'", TextView.class);
    target.valueSecond = Utils.findRequiredViewAsType(source, R.id.specification_value_second, "field 'valueSecond'", TextView.class);
  }

  @Override
  public void unbind() {
    CompareTwoColumnAdapterDelegate.CompareTwoSpecificationViewHolder target = this.target;
    // A null target means this binding was already unbound, so the call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleFirst = null;
    target.titleSecond = null;
    target.valueFirst = null;
    target.valueSecond = null;
  }
}
