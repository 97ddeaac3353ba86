/*
 * Finds three views by id in a privacy segment row and writes them into the holder's fields.
 * unbind sets those fields and the stored target back to null, so the binding is single-use.
 */
package gr.vallarel.ui.privacy.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

/**
 * Binds the privacy segment row's switch, summary and summary toggle (the holder's @BindView fields) and clears
 * them again on unbind.
 */
public final class PrivacySegmentAdapterDelegate$PrivacySegmentViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the bindings as cleared.
   */
  private PrivacySegmentAdapterDelegate.PrivacySegmentViewHolder target;

  @UiThread
  public PrivacySegmentAdapterDelegate$PrivacySegmentViewHolder_ViewBinding(
      PrivacySegmentAdapterDelegate.PrivacySegmentViewHolder target, View source) {
    this.target = target;

    // Each lookup fails, naming the field in its message, if the id is missing from the row or the
    // view is of another type.
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.privacy_segment_switch, "field 'switchBtn'", SwitchCompat.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.privacy_segment_summary, "field 'summary'", TextView.class);
    target.summaryToggle = Utils.findRequiredViewAsType(source, R.id.privacy_segment_summary_toggle, "field 'summaryToggle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacySegmentAdapterDelegate.PrivacySegmentViewHolder target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchBtn = null;
    target.summary = null;
    target.summaryToggle = null;
  }
}
