/*
 * Connects ShoesWizardSizesFragment to its layout and sends taps on the back and close header
 * icons to the fragment's onClick(View). The title and the size list are bound without listeners,
 * because size cells are wired by the fragment's adapter. unbind() clears four fields and both
 * listeners and throws if called twice.
 */
package gr.vallarel.ui.sku.sizes.shoeswizard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public final class ShoesWizardSizesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null value is what blocks a second unbind.
   */
  private ShoesWizardSizesFragment target;

  private View backActionView;

  private View closeActionView;

  public ShoesWizardSizesFragment_ViewBinding(final ShoesWizardSizesFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sku_sizes_header_back_action, "field 'mBackAction' and method 'onClick'");
    target.mBackAction = Utils.castView(view, R.id.sku_sizes_header_back_action, "field 'mBackAction'", ImageView.class);
    backActionView = view;
    // ButterKnife's debouncing listener collapses a rapid double tap on back into one onClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.sku_sizes_header_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sku_sizes_header_close_action, "field 'mCloseAction' and method 'onClick'");
    target.mCloseAction = Utils.castView(view, R.id.sku_sizes_header_close_action, "field 'mCloseAction'", ImageView.class);
    closeActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mList = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShoesWizardSizesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared first, so a repeated call is stopped before it reaches the
    // already-nulled views.
    this.target = null;

    target.mBackAction = null;
    target.mTitle = null;
    target.mCloseAction = null;
    target.mList = null;

    // Removing the listeners lets go of the anonymous classes that hold the fragment.
    backActionView.setOnClickListener(null);
    backActionView = null;
    closeActionView.setOnClickListener(null);
    closeActionView = null;
  }
}
