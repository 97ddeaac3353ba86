/*
 * Binds BinaryDialogFragment's title, description, badge and two response buttons by id, after the
 * base class binding has run. It clears them again before the base unbind runs. All five lookups
 * are required, so the DTO's layout must contain each id with a matching view type, or
 * IllegalStateException is thrown.
 */
package gr.vallarel.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.internal.Utils;

public class BinaryDialogFragment_ViewBinding extends SkzBaseDialogFragment_ViewBinding {
  private BinaryDialogFragment target;

  public BinaryDialogFragment_ViewBinding(BinaryDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    // The title id comes from the imported butterknife.R, while the other four use the app's R
    // class written out in full.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, com.niobiumlabs.android.apps.vallarel.R.id.description, "field 'mDescription'", TextView.class);
    target.mDescriptiveBadge = Utils.findRequiredViewAsType(source, com.niobiumlabs.android.apps.vallarel.R.id.descriptive_badge, "field 'mDescriptiveBadge'", ImageView.class);
    target.mPositiveButton = Utils.findRequiredViewAsType(source, com.niobiumlabs.android.apps.vallarel.R.id.positive_response_button, "field 'mPositiveButton'", TextView.class);
    target.mNegativeButton = Utils.findRequiredViewAsType(source, com.niobiumlabs.android.apps.vallarel.R.id.negative_response_button, "field 'mNegativeButton'", TextView.class);
  }

  @Override
  public void unbind() {
    BinaryDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Calling unbind twice throws.
    this.target = null;

    target.mTitle = null;
    target.mDescription = null;
    target.mDescriptiveBadge = null;
    target.mPositiveButton = null;
    target.mNegativeButton = null;

    super.unbind();
  }
}
