/*
 * Binds the three title and three value TextViews of a three-column specification row to its
 * holder, and clears them on unbind. Each view is found by ID in the source view. A missing or
 * wrongly typed view fails here, with a message naming the field. Unbind may run only once, since
 * the first call clears the stored target.
 */
package gr.vallarel.ui.compare.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class CompareThreeColumnAdapterDelegate$CompareThreeSpecificationViewHolder_ViewBinding implements Unbinder {
  private CompareThreeColumnAdapterDelegate.CompareThreeSpecificationViewHolder target;

  @UiThread
  public CompareThreeColumnAdapterDelegate$CompareThreeSpecificationViewHolder_ViewBinding(CompareThreeColumnAdapterDelegate.CompareThreeSpecificationViewHolder target,
      View source) {
    this.target = target;

    // The first and second IDs are the same as in the two-column binding, so the three-column
    // layout must define those IDs as well as the third pair.
    target.titleFirst = Utils.findRequiredViewAsType(source, R.id.specification_title_first, "field 'titleFirst'", TextView.class);
    target.titleSecond = Utils.findRequiredViewAsType(source, R.id.specification_title_second, "field 'titleSecond'", TextView.class);
    target.valueFirst = Utils.findRequiredViewAsType(source, R.id.specification_value_first, "field 'valueFirst'", TextView.class);
    target.valueSecond = Utils.findRequiredViewAsType(source, R.id.specification_value_second, "field 'valueSecond'", TextView.class);
    target.titleThird = Utils.findRequiredViewAsType(source, R.id.specification_title_third, "field 'titleThird'", TextView.class);
    target.valueThird = Utils.findRequiredViewAsType(source, R.id.specification_value_third, "field 'valueThird'", TextView.class);
  }

  @Override
  public void unbind() {
    CompareThreeColumnAdapterDelegate.CompareThreeSpecificationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind is stopped by the guard above.
    this.target = null;

    target.titleFirst = null;
    target.titleSecond = null;
    target.valueFirst = null;
    target.valueSecond = null;
    target.titleThird = null;
    target.valueThird = null;
  }
}
