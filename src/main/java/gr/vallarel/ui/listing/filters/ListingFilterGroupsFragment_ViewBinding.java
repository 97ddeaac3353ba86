/*
 * Binds ListingFilterGroupsFragment's fragment container, app bar, bottom bar and its two buttons
 * from the given view into the fragment's fields; unbind can run once and then drops both the
 * target and the views set on it.
 */
package gr.vallarel.ui.listing.filters;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.niobiumlabs.android.apps.vallarel.R;

public class ListingFilterGroupsFragment_ViewBinding implements Unbinder {
  private ListingFilterGroupsFragment target;

  @UiThread
  public ListingFilterGroupsFragment_ViewBinding(ListingFilterGroupsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is absent or has the wrong type; the string
    // argument names the field in that error.
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    target.mFilterAppBar = Utils.findRequiredViewAsType(source, R.id.partial_centered_app_bar, "field 'mFilterAppBar'", AppBarLayout.class);
    target.mFilterApplyBottomBar = Utils.findRequiredViewAsType(source, R.id.filter_bottom_bar_container, "field 'mFilterApplyBottomBar'", MaterialToolbar.class);
    target.mFiltersApply = Utils.findRequiredViewAsType(source, R.id.action_filters_apply, "field 'mFiltersApply'", Button.class);
    target.mFiltersCancel = Utils.findRequiredViewAsType(source, R.id.action_filters_cancel, "field 'mFiltersCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingFilterGroupsFragment target = this.target;
    // The target is nulled first, so a second unbind fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's fields no longer reference any view of the bound
    // layout.
    target.mFragmentContainer = null;
    target.mFilterAppBar = null;
    target.mFilterApplyBottomBar = null;
    target.mFiltersApply = null;
    target.mFiltersCancel = null;
  }
}
