/*
 * Connects the check-list row holder to its layout through ButterKnife by finding the required
 * title view, and unbind releases it again.
 */
package gr.vallarel.ui.sku.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class SingleCheckAdapter$CheckListViewHolder_ViewBinding implements Unbinder {
  private SingleCheckAdapter.CheckListViewHolder target;

  public SingleCheckAdapter$CheckListViewHolder_ViewBinding(SingleCheckAdapter.CheckListViewHolder target,
      View source) {
    this.target = target;

    target.checkOptionTitle = Utils.findRequiredViewAsType(source, R.id.check_option_title, "field 'checkOptionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleCheckAdapter.CheckListViewHolder target = this.target;
    // A second unbind throws, because the target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkOptionTitle = null;
  }
}
