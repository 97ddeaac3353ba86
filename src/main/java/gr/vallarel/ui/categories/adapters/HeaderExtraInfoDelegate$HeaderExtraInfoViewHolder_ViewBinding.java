/*
 * Attaches a HeaderExtraInfoViewHolder to its visit button and extra-info text, and detaches them
 * in unbind. ButterKnife.bind(holder, itemView) creates this class by name. Both ids are required,
 * so a missing view or one of the wrong type throws IllegalStateException.
 */
package gr.vallarel.ui.categories.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class HeaderExtraInfoDelegate$HeaderExtraInfoViewHolder_ViewBinding implements Unbinder {
  private HeaderExtraInfoDelegate.HeaderExtraInfoViewHolder target;

  public HeaderExtraInfoDelegate$HeaderExtraInfoViewHolder_ViewBinding(
      HeaderExtraInfoDelegate.HeaderExtraInfoViewHolder target, View source) {
    this.target = target;

    target.visit = Utils.findRequiredViewAsType(source, R.id.visit, "field 'visit'", ImageButton.class);
    target.extraInfo = Utils.findRequiredViewAsType(source, R.id.extra_info, "field 'extraInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderExtraInfoDelegate.HeaderExtraInfoViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.visit = null;
    target.extraInfo = null;
  }
}
