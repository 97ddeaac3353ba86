/*
 * Binds DualValueDialogFragment's title, description, badge and two response buttons by id once
 * the base class binding has run. It releases them before the base unbind does its part. Every
 * lookup is required, so the layout must contain all five ids with matching view types, or
 * IllegalStateException is thrown.
 */
package gr.vallarel.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.internal.Utils;

public class DualValueDialogFragment_ViewBinding extends SkzBaseDialogFragment_ViewBinding {
  private DualValueDialogFragment target;

  public DualValueDialogFragment_ViewBinding(DualValueDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    // The title id is taken from butterknife.R, unlike the other four, which use the app's fully
    // written-out R.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, com.niobiumlabs.android.apps.vallarel.R.id.description, "field 'mDescription'", TextView.class);
    target.mDescriptiveBadge = Utils.findRequiredViewAsType(source, com.niobiumlabs.android.apps.vallarel.R.id.descriptive_badge, "field 'mDescriptiveBadge'", ImageView.class);
    target.mPositiveButton = Utils.findRequiredViewAsType(source, com.niobiumlabs.android.apps.vallarel.R.id.positive_response_button, "field 'mPositiveButton'", TextView.class);
    target.mNegativeButton = Utils.findRequiredViewAsType(source, com.niobiumlabs.android.apps.vallarel.R.id.negative_response_button, "field 'mNegativeButton'", TextView.class);
  }

  @Override
  public void unbind() {
    DualValueDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind throws.
    this.target = null;

    target.mTitle = null;
    target.mDescription = null;
    target.mDescriptiveBadge = null;
    target.mPositiveButton = null;
    target.mNegativeButton = null;

    super.unbind();
  }
}
