/*
 * Implements a ButterKnife Unbinder for the availability notification view holder, looking up the
 * required TextView with id user_notification_title in the source view and guarding unbind against
 * a missing target.
 */
package gr.vallarel.ui.userprofile.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class AvailabilityNotificationAdapterDelegate$AvailabilityNotificationViewHolder_ViewBinding implements Unbinder {
  private AvailabilityNotificationAdapterDelegate$AvailabilityNotificationViewHolder target;

  public AvailabilityNotificationAdapterDelegate$AvailabilityNotificationViewHolder_ViewBinding(AvailabilityNotificationAdapterDelegate$AvailabilityNotificationViewHolder target, View source) {
    // findRequiredViewAsType throws if the id is absent from the source view or the view is not a
    // TextView; the quoted text names the field in that error.
    TextView title = Utils.findRequiredViewAsType(source, R.id.user_notification_title, "field 'title'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    AvailabilityNotificationAdapterDelegate$AvailabilityNotificationViewHolder target = this.target;
    // A null target makes unbind fail with IllegalStateException rather than clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
