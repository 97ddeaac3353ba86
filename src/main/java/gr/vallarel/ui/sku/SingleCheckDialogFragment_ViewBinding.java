/*
 * Binds SingleCheckDialogFragment's title, list and two buttons by id in the inflated layout. The
 * title may be absent from the layout, while the other three throw if missing. Button clicks are
 * not wired here; setupContent attaches them. unbind nulls the fields once, and a second call
 * throws.
 */
package gr.vallarel.ui.sku;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public class SingleCheckDialogFragment_ViewBinding implements Unbinder {
  private SingleCheckDialogFragment target;

  @UiThread
  public SingleCheckDialogFragment_ViewBinding(SingleCheckDialogFragment target, View source) {
    this.target = target;

    // Optional lookup leaves mTitleView null when the layout has no title, which setTitle checks
    // for.
    target.mTitleView = Utils.findOptionalViewAsType(source, R.id.single_check_title, "field 'mTitleView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.single_check_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mDismissButton = Utils.findRequiredViewAsType(source, R.id.single_check_button_dismiss, "field 'mDismissButton'", Button.class);
    target.mReportButton = Utils.findRequiredViewAsType(source, R.id.single_check_button_report, "field 'mReportButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleCheckDialogFragment target = this.target;
    // Clearing target marks the binding as released, so a repeated unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mDismissButton = null;
    target.mReportButton = null;
  }
}
