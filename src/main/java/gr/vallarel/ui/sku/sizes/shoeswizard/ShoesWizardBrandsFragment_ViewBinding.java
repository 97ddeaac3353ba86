/*
 * Connects ShoesWizardBrandsFragment to its layout and sends taps on the back icon, the close icon
 * and the "more brands" row to the fragment's onClick(View). The title and the brand list are
 * bound without listeners. The list's cells are wired by the fragment's adapter instead. unbind()
 * clears five fields and three listeners, and a second call throws.
 */
package gr.vallarel.ui.sku.sizes.shoeswizard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.niobiumlabs.android.apps.vallarel.R;

public final class ShoesWizardBrandsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), where a null value means the bindings are already gone.
   */
  private ShoesWizardBrandsFragment target;

  /**
   * Each listener view reference below is kept only so unbind() can remove its listener later.
   */
  private View backActionView;

  private View closeActionView;

  private View brandsMoreView;

  public ShoesWizardBrandsFragment_ViewBinding(final ShoesWizardBrandsFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sku_sizes_header_back_action, "field 'mBackAction' and method 'onClick'");
    target.mBackAction = Utils.castView(view, R.id.sku_sizes_header_back_action, "field 'mBackAction'", ImageView.class);
    backActionView = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps, so a quick double tap on back
    // triggers one onBackClick.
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
    view = Utils.findRequiredView(source, R.id.sku_brands_more, "field 'mSkuBrandsMore' and method 'onClick'");
    // The "more" target is a whole ConstraintLayout row, so a tap anywhere in it reaches onClick
    // with the sku_brands_more id.
    target.mSkuBrandsMore = Utils.castView(view, R.id.sku_brands_more, "field 'mSkuBrandsMore'", ConstraintLayout.class);
    brandsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list gets no listener here, because taps on its cells are handled by the adapter the
    // fragment installs.
    target.mList = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShoesWizardBrandsFragment target = this.target;
    // Guards against a double unbind, which would otherwise fail on the already-nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackAction = null;
    target.mTitle = null;
    target.mCloseAction = null;
    target.mSkuBrandsMore = null;
    target.mList = null;

    // Detaching the listeners releases the anonymous classes that capture the fragment.
    backActionView.setOnClickListener(null);
    backActionView = null;
    closeActionView.setOnClickListener(null);
    closeActionView = null;
    brandsMoreView.setOnClickListener(null);
    brandsMoreView = null;
  }
}
