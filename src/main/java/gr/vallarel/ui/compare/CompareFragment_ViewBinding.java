/*
 * Binds a CompareFragment's app bar, SKU recycler and nested scroll view to views found by ID
 * under a root view, and clears them on unbind. Unbind may run only once.
 */
package gr.vallarel.ui.compare;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.niobiumlabs.android.apps.vallarel.R;

public class CompareFragment_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which marks the bindings as released.
   */
  private CompareFragment target;

  public CompareFragment_ViewBinding(CompareFragment target, View source) {
    this.target = target;

    // Throws if the ID is absent or the view has the wrong type; the string names the field in
    // that error.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.compare_app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mSkuRecycler = Utils.findRequiredViewAsType(source, R.id.compare_sku_recycler, "field 'mSkuRecycler'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.compare_nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    CompareFragment target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment then no longer holds these views.
    target.mAppBarLayout = null;
    target.mSkuRecycler = null;
    target.mNestedScrollView = null;
  }
}
